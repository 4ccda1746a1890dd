/*
 * Shows the health badges in a vertical RecyclerView once the fragment's view exists, then hands
 * the host activity to ReminderScheduler to show its permission dialogs and asks it to schedule
 * the next notification.
 */
package com.callenor.quitweed.health;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callenor.quitweed.R;

import app.reminder.ReminderScheduler;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.achievements.AchievementAdapter;

import health.HealthBadges;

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
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The RecyclerView's own size does not depend on the adapter's contents, so adapter
        // changes need not trigger a relayout of the list itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(new AchievementAdapter(1, HealthBadges.all));
        // getActivity returns null once the fragment is detached, and that null is passed on to
        // showPermissionDialogs as it is.
        FragmentActivity requireContext = getActivity();
        FragmentActivity context = null;
        if (requireContext != null) {
            FragmentActivity requireContext2 = requireContext;
            context = requireContext2;
        }
        ReminderScheduler.showPermissionDialogs(context);
        ReminderScheduler.scheduleNextNotification(0);
    }
}
