/*
 * Handles a dialog button press according to the int code given at construction. Code 0 opens the
 * system screen for granting exact alarms. Codes 1 and 2 store QW_KEY_PERMISSIONS as false, which
 * stops ReminderScheduler.showPermissionDialogs from prompting again. Any other code only reads a
 * static index.
 */
package app.reminder;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.callenor.quitweed.QuitWeedApplication;
import com.callenor.quitweed.settings.SettingsFragment;
import com.callenor.quitweed.setup.apd.AmountPerDayFragment;

public final class SettingsClickListener implements DialogInterface.OnClickListener {

    public final int action;

    public SettingsClickListener(int action) {
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0 -> {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM);
                // The activity is started from the application context, which has no task of its
                // own, so Android requires FLAG_ACTIVITY_NEW_TASK here.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                QuitWeedApplication.applicationContext().startActivity(intent);
                dialog.dismiss();
            }
            case 1 -> {
                SharedPreferences defaultPrefs = QuitWeedApplication.applicationContext().getSharedPreferences("QW_KEY_DEFAULT_PREFS", Context.MODE_PRIVATE);
                // apply() writes asynchronously; the in-memory value is visible to the next read
                // at once.
                defaultPrefs.edit().putBoolean("QW_KEY_PERMISSIONS", false).apply();
                dialog.dismiss();
            }
            case 2 -> {
                SharedPreferences defaultPrefs = QuitWeedApplication.applicationContext().getSharedPreferences("QW_KEY_DEFAULT_PREFS", Context.MODE_PRIVATE);
                defaultPrefs.edit().putBoolean("QW_KEY_PERMISSIONS", false).apply();
                dialog.dismiss();
            }
            case 3 -> {
                int i = SettingsFragment.defaultIndex;
            }
            default -> {
                int i = AmountPerDayFragment.INITIAL_INDEX;
            }

        }
    }

}
