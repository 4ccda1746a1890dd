/*
 * Handles three broadcast actions and turns alarm intents into notifications the user can see. On
 * boot, it reschedules reminders only once onboarding is finished. On the notification action, it
 * unpacks NotificationParams from a bundle, makes sure both channels exist, posts the notification
 * and passes its id to ReminderScheduler.scheduleNextNotification. When the exact-alarm permission
 * state changes, it reschedules from 0. The companion helpers are public, so code outside the
 * receiver can also call them.
 */
package com.callenor.quitweed

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.callenor.quitweed.notification.NotificationParams
import app.reminder.ReminderScheduler

class MyBroadcastReceiver : BroadcastReceiver() {
    companion object {
        fun showNotification(context: Context, params: NotificationParams) {
            val notificationIntent = Intent(context, MainActivity::class.java)
            // A PendingIntent can start the activity from outside an activity context, so NEW_TASK
            // is needed; CLEAR_TASK replaces any existing task, so a tap opens a fresh
            // MainActivity.
            notificationIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            // The PendingIntent is immutable, so the notification system cannot fill in or change
            // the wrapped intent.
            val intent = PendingIntent.getActivity(
                context, 0, notificationIntent,
                PendingIntent.FLAG_IMMUTABLE
            )
            // The channel id must match a channel registered by createNotificationChannels; on
            // Android 8 and later, a notification posted to an unknown channel is not shown.
            val builder = NotificationCompat.Builder(context, params.notificationChannelId)
            // Auto-cancel removes the notification from the shade once the user taps it.
            builder
                .setSmallIcon(params.iconId)
                .setContentTitle(params.title)
                .setContentText(params.description)
                .setContentIntent(intent)
                .setAutoCancel(true)


            val notificationManager = NotificationManagerCompat.from(context)


            val notification = builder.build()
            // Posting with params.id means a later notification with the same id replaces this one
            // instead of stacking beside it.
            notificationManager.notify(params.id, notification)
        }

        /**
         * Registers the two channel ids that NotificationParams uses. Creating a channel that
         * already exists does not add a duplicate, so this can run before every notification is
         * posted.
         */
        fun createNotificationChannels(context: Context) {
            val healthChannel =
                NotificationChannel(
                    "QW_NOTIFICATION_CHANNEL_HEALTH",
                    context.getString(R.string.notification_channel_health_name),
                    NotificationManager.IMPORTANCE_DEFAULT
                )

            healthChannel.description =
                context.getString(R.string.notification_channel_health_description)


            val achievementsChannel =
                NotificationChannel(
                    "QW_NOTIFICATION_CHANNEL_ACHIEVEMENTS",
                    context.getString(R.string.notification_channel_achievements_name),
                    NotificationManager.IMPORTANCE_DEFAULT
                )

            achievementsChannel.description =
                context.getString(R.string.notification_channel_achievements_description)


            // Register the channels with the system
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE)
                    as NotificationManager
            notificationManager.createNotificationChannel(healthChannel)
            notificationManager.createNotificationChannel(achievementsChannel)
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action

        when (action) {
            Intent.ACTION_BOOT_COMPLETED -> {
                // The onboarding flag is read from the application context's private preferences,
                // not from the receiver's context.
                val prefs = QuitWeedApplication.applicationContext.getSharedPreferences(
                    "QW_KEY_DEFAULT_PREFS",
                    Context.MODE_PRIVATE
                )
                val onboardingComplete = prefs.getBoolean("QW_KEY_ONBOARDING_COMPLETE", false)
                if (onboardingComplete) {
                    // Passes 0, the same id the notification branch uses when it posted nothing.
                    ReminderScheduler.scheduleNextNotification(0)
                }
            }

            "com.example.quitweed.QK_NOTIFICATION_PARAM_ACTION" -> {
                // Becomes params.id when a notification was posted. It is 0 when the bundle or
                // params are missing, or when anything inside the try throws.
                val notificationId = try {
                    val params: NotificationParams? = intent
                        .getBundleExtra("QK_NOTIF_PARAMS_BUNDLE")
                        ?.getParcelable("QK_NOTIF_PARAMS")

                    // Channels are registered before posting, because the notification's channel
                    // must already exist.
                    createNotificationChannels(context)
                    if (params != null) {
                        showNotification(context, params)
                        params.id
                    } else 0
                } catch (e: Exception) {
                    // On any exception, all alarms are cancelled and notificationId becomes 0,
                    // which is then passed to the scheduling call below.
                    ReminderScheduler.INSTANCE.cancelAllAlarms()
                    0
                }
                // This runs on every path through this branch, so scheduling is always attempted,
                // even after a failure or when params are missing.
                ReminderScheduler.scheduleNextNotification(notificationId)
            }

            AlarmManager.ACTION_SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED -> {
                ReminderScheduler.scheduleNextNotification(0)
            }
        }
    }
}
