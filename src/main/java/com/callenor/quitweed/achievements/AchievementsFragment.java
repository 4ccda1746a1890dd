/*
 * onViewCreated binds the recycler view and gives each achievement group its own adapter inside a
 * ConcatAdapter, so the groups scroll as one list. It then asks ReminderScheduler to show its
 * permission dialogs and to schedule the next notification.
 */
package com.callenor.quitweed.achievements;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callenor.quitweed.R;

import app.achievements.AchievementAdapter;
import app.achievements.Achievements;
import app.reminder.ReminderScheduler;

/** The three achievement groups in one list, rows as AchievementAdapter kind 0 builds them. */
public final class AchievementsFragment extends Fragment {
    public RecyclerView achievementsRecyclerView;

    public AchievementsFragment() {
        super(R.layout.fragment_achievements);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        RecyclerView recyclerView = v.findViewById(R.id.achievementsRecyclerView);
        this.achievementsRecyclerView = recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The groups come from fixed-size lists, so the row count never changes and the recycler
        // view can skip relayout when the adapter updates.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(new ConcatAdapter(
                new AchievementAdapter(0, Achievements.firstGroup),
                new AchievementAdapter(0, Achievements.secondGroup),
                new AchievementAdapter(0, Achievements.thirdGroup)));
        // These two calls run every time the view is created, not only on the first visit.
        ReminderScheduler.showPermissionDialogs(getActivity());
        ReminderScheduler.scheduleNextNotification(0);
    }
}
