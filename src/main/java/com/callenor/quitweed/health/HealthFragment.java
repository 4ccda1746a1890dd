package com.callenor.quitweed.health;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callenor.quitweed.R;

import app.reminder.ReminderScheduler;

import fragment.Fragment;
import fragment.FragmentActivity;
import fragment.FragmentHostCallback;

import app.achievements.AchievementAdapter;

import milestones.HealthMilestones;

public final class HealthFragment extends Fragment {
    public HealthFragment() {
        super(R.layout.fragment_health);
    }

    public RecyclerView healthRecyclerView;

    @Override
    public final void onViewCreated(View v, Bundle savedInstanceState) {
        View findViewById = v.findViewById(R.id.healthRecyclerView);
        RecyclerView recyclerView = (RecyclerView) findViewById;
        this.healthRecyclerView = recyclerView;
        requireContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(1));
        // Tells RecyclerView that adapter changes never alter the list's own size, so it can skip
        // a full relayout on updates.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(new AchievementAdapter(1, HealthMilestones.items));
        FragmentHostCallback requireContext = mHost;
        FragmentActivity context = null;
        if (requireContext != null) {
            FragmentHostCallback requireContext2 = requireContext;
            context = ((FragmentActivity) requireContext2.mActivity);
        }
        // The dialogs go to the hosting activity. With no host attached, context stays null and
        // that null is passed on unchanged.
        ReminderScheduler.showPermissionDialogs(context);
        ReminderScheduler.scheduleNextNotification(0);
    }
}
