/*
 * Draws the time since quitting into TimeView once when the view is created. After that a
 * main-thread Handler redraws it every second through a tick runnable that reposts itself between
 * onResume and onPause.
 */
package com.callenor.quitweed.stats;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.callenor.quitweed.QuitWeedApplication;
import com.callenor.quitweed.R;

import org.joda.time.DateTime;
import org.joda.time.Period;
import org.joda.time.PeriodType;

/** The time since the stored quit date, from years down to seconds, refreshed each second while shown. */
public final class StatsFragment extends Fragment {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TimeView timeView;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            showTimeSinceQuit();
            handler.postDelayed(this, 1000);
        }
    };

    public StatsFragment() {
        super(R.layout.fragment_stats);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        timeView = view.findViewById(R.id.stats_time_view);
        showTimeSinceQuit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing the callback first stops a repeated onResume from running two tick chains at
        // once.
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(tick);
    }

    private void showTimeSinceQuit() {
        // The value is -1 when no quit date is stored, which DateTime reads as one millisecond
        // before the epoch.
        long quitDate = QuitWeedApplication.applicationContext()
                .getSharedPreferences("QW_KEY_DEFAULT_PREFS", Context.MODE_PRIVATE)
                .getLong("QW_KEY_QUIT_DATE", -1L);
        // yearMonthDayTime has no weeks field, so a span of 10 days shows as 10 days rather than 1
        // week and 3 days.
        timeView.update(new Period(new DateTime(quitDate), new DateTime(), PeriodType.yearMonthDayTime()));
    }
}
