/*
 * Checks the health tab's milestone rows and the detail dialog a row opens, including its
 * per-second countdown. openHealthTab seeds a quit date, opens the tab through the bottom
 * navigation and returns the list. The countdown test fixes the time source with DateTimeUtils, so
 * the digits shown depend only on the times the test sets. resetClock puts the system clock back
 * after every test so a fixed time cannot carry into later tests in the same JVM.
 */
package com.callenor.quitweed.health;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callenor.quitweed.MainActivity;
import com.callenor.quitweed.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.time.Duration;

import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class HealthTabTest {
    private static final long DAY = 86_400_000L;

    @After
    public void resetClock() {
        DateTimeUtils.setCurrentMillisSystem();
    }

    private RecyclerView openHealthTab(long quitDate) {
        RuntimeEnvironment.getApplication().getSharedPreferences("QW_KEY_DEFAULT_PREFS", 0).edit()
                .putBoolean("QW_KEY_ONBOARDING_COMPLETE", true).putBoolean("QW_KEY_PERMISSIONS", false)
                .putLong("QW_KEY_QUIT_DATE", quitDate).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(R.id.health_fragment);
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.healthRecyclerView);
    }

    @Test
    public void rowsShowProgressAndOpenDetailDialogs() {
        // One week reached 3 / 7 = 42.86 % of the way shows as "42 %", so the percentage is cut
        // off, not rounded.
        RecyclerView list = openHealthTab(System.currentTimeMillis() - 3 * DAY);

        // 12 h and 2 d are reached; 7 d is 3/7 = 42 % on the way.
        assertEquals("100 %", text(row(list, 1), R.id.textViewProgress));
        assertEquals("One week", text(row(list, 2), R.id.health_badge_title));
        assertEquals("42 %", text(row(list, 2), R.id.textViewProgress));

        row(list, 2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog detail = ShadowDialog.getLatestDialog();
        assertEquals("One week", text(detail.getWindow().getDecorView(), R.id.hb_title_view));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.time_view).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.complete_text).getVisibility());
        // Four days remain minus the few milliseconds since seeding, which shows as 3 days and 23
        // hours.
        assertEquals("3", text(detail.findViewById(R.id.time_view), R.id.days_value));
        assertEquals("23", text(detail.findViewById(R.id.time_view), R.id.hours_value));
        detail.dismiss();

        // Row 0 is already reached, so its dialog hides the countdown and shows the completion
        // text.
        row(list, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        detail = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, detail.findViewById(R.id.time_view).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.complete_text).getVisibility());
    }

    @Test
    public void countdownTicksWhileShownAndStopsAfterDismiss() {
        long now = System.currentTimeMillis();
        DateTimeUtils.setCurrentMillisFixed(now);
        RecyclerView list = openHealthTab(now - 3 * DAY - 10_000L); // one week is 3 d 23:59:50 away

        row(list, 2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog detail = ShadowDialog.getLatestDialog();
        View countdown = detail.findViewById(R.id.time_view);
        // With the time source fixed, 10 seconds past the full minute leaves 50 seconds on the
        // display.
        assertEquals("50", text(countdown, R.id.seconds_value));

        // Both steps are needed: the looper must run the tick scheduled a second later, and the
        // tick reads the time source that was just moved forward by 1000 ms.
        DateTimeUtils.setCurrentMillisFixed(now + 1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("49", text(countdown, R.id.seconds_value));

        // After dismissal the ticking must stop. Four seconds of time source and three seconds of
        // looper later, the view still holds its last value, 49. The reference was kept from
        // before the dismissal so that value can still be read.
        detail.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        DateTimeUtils.setCurrentMillisFixed(now + 4000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("49", text(countdown, R.id.seconds_value));
    }

    private static View row(RecyclerView list, int position) {
        // A position that was not laid out has no view holder, and this line then throws a
        // NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
