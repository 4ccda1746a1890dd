/*
 * Checks that the stats tab's time view shows the time since the stored quit date, split into
 * units, and updates each second. The clock is fixed through Joda-Time and the main looper is
 * advanced by hand, so the expected digits are exact.
 */
package com.callenor.quitweed.stats;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.callenor.quitweed.MainActivity;
import com.callenor.quitweed.R;

import java.time.Duration;

import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StatsTabTest {
    @After
    public void resetClock() {
        // Restores the system clock so the fixed time does not leak into later tests.
        DateTimeUtils.setCurrentMillisSystem();
    }

    @Test
    public void statsTabShowsTimeSinceQuitDateEachSecond() {
        long now = 1_700_000_000_000L;
        DateTimeUtils.setCurrentMillisFixed(now);
        // ((3 * 24 + 4) * 60 + 5) * 60 + 6 = 273,906 s, so the quit date is 273,906,000 ms before
        // now.
        long ago = (((3 * 24 + 4) * 60 + 5) * 60 + 6) * 1000L; // 3 d 4 h 5 min 6 s
        RuntimeEnvironment.getApplication().getSharedPreferences("QW_KEY_DEFAULT_PREFS", 0).edit()
                .putBoolean("QW_KEY_ONBOARDING_COMPLETE", true).putBoolean("QW_KEY_PERMISSIONS", false)
                .putLong("QW_KEY_QUIT_DATE", now - ago).commit();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TimeView timeView = activity.findViewById(R.id.stats_time_view);

        // With no whole month elapsed, the year and month parts are hidden.
        assertEquals(View.GONE, timeView.findViewById(R.id.years_value).getVisibility());
        assertEquals(View.GONE, timeView.findViewById(R.id.months_label).getVisibility());
        assertEquals("3", text(timeView, R.id.days_value));
        assertEquals("4", text(timeView, R.id.hours_value));
        assertEquals("5", text(timeView, R.id.minutes_value));
        assertEquals("6", text(timeView, R.id.seconds_value));

        // Both clocks must move: Joda's so the elapsed time grows by 1 s, and the looper's so the
        // once-a-second refresh actually runs; seconds go from 6 to 7.
        DateTimeUtils.setCurrentMillisFixed(now + 1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("7", text(timeView, R.id.seconds_value));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
