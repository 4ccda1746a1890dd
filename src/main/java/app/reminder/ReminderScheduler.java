/*
 * Schedules exact wake-up alarms that broadcast to MyBroadcastReceiver carrying
 * NotificationParams, cancels them, and prompts for the permissions they need. Each alarm's
 * PendingIntent uses params.getId() as its request code, so params rebuilt for the same item yield
 * a matching intent that cancel() or FLAG_UPDATE_CURRENT act on. scheduleNextNotification picks,
 * per list, the first unfinished item and sets one alarm for the moment it should complete. On API
 * 31 and above every scheduling path first checks exact-alarm permission and silently does nothing
 * without it. showPermissionDialogs keeps prompting until a "no thanks" answer clears a stored
 * flag.
 */
package app.reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;

import com.callenor.quitweed.MyBroadcastReceiver;
import com.callenor.quitweed.QuitWeedApplication;
import com.callenor.quitweed.R;
import com.callenor.quitweed.notification.NotificationParams;

import app.achievements.Achievement;
import app.achievements.Achievements;

import runtime.Intrinsics;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import health.HealthBadge;
import health.HealthBadges;

import androidx.fragment.app.FragmentActivity;

import prefs.AppPreferences;

public final class ReminderScheduler {

    /**
     * Shared instance used to reach cancelAllAlarms, the only non-static method.
     */
    public static final ReminderScheduler INSTANCE = new ReminderScheduler();

    /**
     * Every intent has the same action and component, and extras are not compared when matching
     * PendingIntents, so the request code from params.getId() is what keeps alarms for different
     * items apart. FLAG_UPDATE_CURRENT replaces the extras of an existing intent with the same id.
     */
    public static PendingIntent createPendingIntent(NotificationParams params) {
        Context context = QuitWeedApplication.applicationContext();
        Intent intent = new Intent(context, MyBroadcastReceiver.class);
        intent.setAction("com.example.quitweed.QK_NOTIFICATION_PARAM_ACTION");

        Bundle bundle = new Bundle();
        // The params travel inside a nested bundle under QK_NOTIF_PARAMS_BUNDLE, so the receiver
        // must unwrap both keys.
        bundle.putParcelable("QK_NOTIF_PARAMS", params);

        intent.putExtra("QK_NOTIF_PARAMS_BUNDLE", bundle);

        final PendingIntent broadcast = PendingIntent.getBroadcast
                (context, params.getId(), intent,
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        Intrinsics.checkNotNullExpressionValue("getBroadcast(\n          \u2026_UPDATE_CURRENT\n        )", broadcast);
        return broadcast;
    }

    /**
     * Below API 31 exact alarms need no permission, so the result is true. Otherwise it is false
     * when the alarm service is unavailable or the user has not granted the permission.
     */
    public static boolean canScheduleExactAlarms() {
        Context context = QuitWeedApplication.applicationContext();
        if (Build.VERSION.SDK_INT < 31) {
            return true;
        }
        Object systemService = context.getSystemService("alarm");
        AlarmManager manager;
        if (systemService instanceof AlarmManager) {
            manager = (AlarmManager) systemService;
        } else {
            manager = null;
        }

        return manager != null && manager.canScheduleExactAlarms();
    }

    /**
     * Sets at most four alarms: one for the health badges and one for each of the three
     * achievement groups. Each is for the first item in list order that is not at 100% and whose
     * nameResourceId differs from excludeResId. cancelAllAlarms passes 0 to exclude nothing.
     */
    public static void scheduleNextNotification(int excludeResId){
        if (!ReminderScheduler.canScheduleExactAlarms()) return;

        for(HealthBadge badge : HealthBadges.all) {
            if (badge.nameResourceId == excludeResId) continue;
            // Progress is truncated to a whole percent and capped at 100. For example, 3600 s
            // since quitting against a 7200 s badge gives 50, so an alarm is set 3600 s from now.
            // At 99.9% the value truncates to 99 and the badge is still scheduled.
            if (Math.min(100L, (long) (AppPreferences.secondsSinceQuit() / (double) badge.secondsToAchieve * 100)) < 100) {
                final long untilSeconds = badge.secondsToAchieve;
                final long secondsFromQuitDate = AppPreferences.secondsSinceQuit();
                ReminderScheduler.scheduleAlarm(
                        new NotificationParams(badge),
                        untilSeconds - secondsFromQuitDate
                );
                // Only the nearest unfinished badge gets an alarm; later badges are scheduled on a
                // later call.
                break;
            }
        }

        for(Achievement achievement : Achievements.firstGroup) {
            if (achievement.nameResourceId == excludeResId) continue;
            if (achievement.percentComplete() < 100) {
                // The delay treats amountToAchieve as a target on the same seconds scale as
                // secondsSinceQuit, mirroring the badge loop.
                final long untilSeconds = achievement.amountToAchieve();
                final long secondsFromQuitDate = AppPreferences.secondsSinceQuit();
                ReminderScheduler.scheduleAlarm(
                        new NotificationParams(achievement),
                        untilSeconds - secondsFromQuitDate
                );
                break;
            }
        }

        for(Achievement achievement : Achievements.secondGroup) {
            if (achievement.nameResourceId == excludeResId) continue;
            if (achievement.percentComplete() < 100) {
                final long untilSeconds = achievement.amountToAchieve();
                final long secondsFromQuitDate = AppPreferences.secondsSinceQuit();
                ReminderScheduler.scheduleAlarm(
                        new NotificationParams(achievement),
                        untilSeconds - secondsFromQuitDate
                );
                break;
            }
        }

        for(Achievement achievement : Achievements.thirdGroup) {
            if (achievement.nameResourceId == excludeResId) continue;
            if (achievement.percentComplete() < 100) {
                final long untilSeconds = achievement.amountToAchieve();
                final long secondsFromQuitDate = AppPreferences.secondsSinceQuit();
                ReminderScheduler.scheduleAlarm(
                        new NotificationParams(achievement),
                        untilSeconds - secondsFromQuitDate
                );
                break;
            }
        }
    }

    /**
     * Converts a delay in seconds into an exact elapsed-realtime trigger that wakes the device. It
     * uses now + seconds × 1000 + 10000 ms, so 3600 s fires about 3,610,000 ms from now. A small
     * negative delay still lands in the future because of the 10 s pad. A later call with params
     * of the same id replaces the earlier alarm.
     */
    public static void scheduleAlarm(NotificationParams params, long seconds) {
        Object systemService = QuitWeedApplication.applicationContext().getSystemService("alarm");
        AlarmManager manager = null;
        if (systemService instanceof AlarmManager) {
            manager = (AlarmManager) systemService;
        }

        if (Build.VERSION.SDK_INT >= 31) {
            Boolean canSchedule = null;
            if (manager != null) {
                canSchedule = manager.canScheduleExactAlarms();
            }

            Intrinsics.checkNotNull(canSchedule);
            if (!canSchedule) {
                return;
            }
        }

        PendingIntent pendingIntent = createPendingIntent(params);
        if (manager != null) {
            // ELAPSED_REALTIME_WAKEUP counts time since boot including sleep, so wall-clock
            // changes do not shift the alarm.
            manager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, 1000 * seconds + SystemClock.elapsedRealtime() + 10000, pendingIntent);
        }
    }

    /**
     * Shows up to two dialogs while QW_KEY_PERMISSIONS is true (the default). The first asks for
     * notification permission on API 33 and above when it is not granted. The second asks for
     * exact-alarm permission on API 31 and above when it is missing. Both can open in the same
     * call. Pressing "no thanks" on either dialog stores false, so neither dialog appears again. A
     * null activity shows nothing.
     */
    public static void showPermissionDialogs(FragmentActivity activity) {
        SharedPreferences defaultPrefs = QuitWeedApplication.applicationContext().getSharedPreferences("QW_KEY_DEFAULT_PREFS", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue("QuitWeedApplication.appl\u2026xt.MODE_PRIVATE\n        )", defaultPrefs);
        if (defaultPrefs.getBoolean("QW_KEY_PERMISSIONS", true)) {

            if (activity != null) {
                if (Build.VERSION.SDK_INT >= 33) {
                    // 0 is PackageManager.PERMISSION_GRANTED, so the dialog opens only when the
                    // permission is not yet granted.
                    if (ContextCompat.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS") != 0) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle(R.string.notifications_request_title);
                        builder.setMessage(R.string.notifications_request_message);
                        // OK hands off to ActionDialogListener code 0, which issues the runtime
                        // permission request.
                        builder.setPositiveButton(android.R.string.ok, new ActionDialogListener(0, activity));
                        builder.setNegativeButton(R.string.no_thanks, new SettingsClickListener(2));
                        builder.create().show();
                    }
                }

                if (Build.VERSION.SDK_INT >= 31) {
                    if (!ReminderScheduler.canScheduleExactAlarms()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder((Context)activity);
                        builder.setTitle(R.string.exact_alarm_permission_title);
                        builder.setMessage(R.string.exact_alarm_permission_message);
                        // The positive button opens the system exact-alarm settings screen through
                        // SettingsClickListener code 0.
                        builder.setPositiveButton(R.string.exact_alarm_permission_go, new SettingsClickListener(0));
                        builder.setNegativeButton(R.string.no_thanks, new SettingsClickListener(1));
                        builder.create().show();
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the PendingIntent for every badge and achievement and cancels each one, then
     * reschedules from current progress. This resets all alarms, for example after the quit date
     * changes. It does nothing when exact alarms are not allowed.
     */
    public final void cancelAllAlarms() {
        if (!ReminderScheduler.canScheduleExactAlarms()) return;

        Object systemService = QuitWeedApplication.applicationContext().getSystemService("alarm");
        AlarmManager manager = null;
        if (systemService instanceof AlarmManager) {
            manager = (AlarmManager) systemService;
        }

        for(HealthBadge badge : HealthBadges.all) {
            if (manager != null) {
                PendingIntent pendingIntent = createPendingIntent(new NotificationParams(badge));
                manager.cancel(pendingIntent);
            }
        }

        for(Achievement achievement : Achievements.firstGroup) {
            if (manager != null) {
                PendingIntent pendingIntent = createPendingIntent(new NotificationParams(achievement));
                manager.cancel(pendingIntent);
            }
        }

        for(Achievement achievement : Achievements.secondGroup) {
            if (manager != null) {
                PendingIntent pendingIntent = createPendingIntent(new NotificationParams(achievement));
                manager.cancel(pendingIntent);
            }
        }

        for(Achievement achievement : Achievements.thirdGroup) {
            if (manager != null) {
                PendingIntent pendingIntent = createPendingIntent(new NotificationParams(achievement));
                manager.cancel(pendingIntent);
            }
        }

        // Passing 0 excludes no item, so the nearest unfinished item in each list is scheduled
        // again.
        ReminderScheduler.scheduleNextNotification(0);
    }
}
