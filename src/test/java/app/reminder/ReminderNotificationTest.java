/*
 * Checks with Robolectric that the reminder scheduler arms one exact alarm per milestone list, and
 * that a fired alarm shows its notification and arms the next item. It also checks that re-arming
 * happens after a usage change and after boot, but not without exact alarm permission. Each test
 * starts from the profile written in storeProfile, so quit time and rates are known.
 */
package app.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.callenor.quitweed.MainActivity;
import com.callenor.quitweed.R;
import com.callenor.quitweed.notification.NotificationParams;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class ReminderNotificationTest {
    private static final long DAY = 86_400L;
    private final Application app = RuntimeEnvironment.getApplication();
    private AlarmManager alarmManager;
    private long quitDate;

    @Before
    public void storeProfile() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        alarmManager = app.getSystemService(AlarmManager.class);
        // Quit 3 days and 1 hour ago; 4 doses a day, 0.5 g a dose, 10 a gram.
        quitDate = System.currentTimeMillis() - (3 * DAY + 3600) * 1000;
        app.getSharedPreferences("QW_KEY_DEFAULT_PREFS", 0).edit()
                .putBoolean("QW_KEY_ONBOARDING_COMPLETE", true)
                .putLong("QW_KEY_QUIT_DATE", quitDate)
                .putFloat("QW_KEY_DOSES_PER_DAY", 4f).putFloat("QW_KEY_AMOUNT_PER_DOSE", 0.5f)
                .putFloat("QW_KEY_COST_PER_UNIT", 10f).commit();
    }

    /** Armed alarms by the id of the item they notify. */
    private Map<Integer, ScheduledAlarm> armed() {
        Map<Integer, ScheduledAlarm> byId = new HashMap<>();
        for (ScheduledAlarm alarm : shadowOf(alarmManager).getScheduledAlarms()) {
            NotificationParams params = shadowOf(alarm.operation).getSavedIntent()
                    .getBundleExtra("QK_NOTIF_PARAMS_BUNDLE").getParcelable("QK_NOTIF_PARAMS");
            // Keyed by the notification id carried in each alarm's intent, so tests look alarms up
            // by the string resource each item uses as its id.
            byId.put(params.getId(), alarm);
        }
        return byId;
    }

    /** Due at the item's threshold (seconds after the quit date) plus the 10 s margin. */
    private void assertDueAt(ScheduledAlarm alarm, long threshold) {
        // The expected trigger is the current elapsed clock plus the time left until the threshold
        // plus 10 s. For the one-week badge that is 604,800 − 262,800 = 342,000 s ahead, and 2 s
        // of slack absorbs the time the test takes to run.
        long expected = SystemClock.elapsedRealtime() + threshold * 1000 - (System.currentTimeMillis() - quitDate) + 10_000;
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.type);
        assertTrue(Math.abs(alarm.triggerAtTime - expected) < 2_000);
    }

    @Test
    public void armsFirstUnfinishedItemOfEachListAndTheAlarmNotifiesAndArmsTheNext() {
        ReminderScheduler.scheduleNextNotification(0);
        Map<Integer, ScheduledAlarm> armed = armed();
        // One alarm each for health, doses, amount and money. 4 doses a day is one dose per 21,600
        // s, 2 g a day is one gram per 43,200 s, and 20 money units a day is one unit per 4,320 s.
        // So each of the three achievements falls due at 1,080,000 s.
        assertEquals(4, armed.size());
        assertDueAt(armed.get(R.string.health_badge_3_title), 7 * DAY);      // one week
        assertDueAt(armed.get(R.string.achievement_doses_2), 50 * 21_600);   // 50 doses
        assertDueAt(armed.get(R.string.achievement_amount_2), 25 * 43_200);  // 25 g
        assertDueAt(armed.get(R.string.achievement_money_2), 250 * 4_320);   // 250 money units

        shadowOf(alarmManager).fireAlarm(armed.get(R.string.health_badge_3_title));
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        assertNotNull(notifications.getNotificationChannel("QW_NOTIFICATION_CHANNEL_HEALTH"));
        Notification shown = shadowOf(notifications).getNotification(R.string.health_badge_3_title);
        assertEquals(app.getString(R.string.notification_health_title), shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(app.getString(R.string.health_badge_3_description), shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("com.callenor.quitweed.MainActivity",
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        // Firing the one-week alarm must leave the two-week badge armed next.
        assertDueAt(armed().get(R.string.health_badge_4_title), 14 * DAY);
    }

    @Test
    public void usageChangeAfterOnboardingReArms() {
        Robolectric.buildActivity(MainActivity.class).setup();
        app.getSharedPreferences("QW_KEY_DEFAULT_PREFS", 0).edit().putFloat("QW_KEY_DOSES_PER_DAY", 8f).commit();
        // Doubling to 8 doses a day halves the time per dose to 10,800 s, so 50 doses fall due at
        // 540,000 s. The test expects the stored change alone to re-arm once MainActivity is set
        // up.
        assertDueAt(armed().get(R.string.achievement_doses_2), 50 * 10_800);
    }

    @Test
    public void nothingIsArmedWithoutExactAlarmPermission() {
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        ReminderScheduler.scheduleNextNotification(0);
        assertEquals(0, armed().size());
    }

    @Test
    public void bootCompletedReArmsOnceOnboarded() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        // storeProfile marks onboarding complete, so the boot broadcast is expected to arm all
        // four lists again.
        assertEquals(4, armed().size());
    }
}
