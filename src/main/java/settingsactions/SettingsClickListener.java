/*
 * Turns a tap on a settings row into its action. The setup rows reopen their screens in update
 * mode through directions objects, two rows navigate by action id, three open pages in other apps
 * and two show dialogs. Navigation happens only while the settings screen is the current
 * destination, so a tap that arrives after navigating away is dropped instead of failing. Opening
 * a page tries an app and reports failure, which lets the rate row fall back from the store app to
 * its web page.
 */
package settingsactions;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;

import com.callenor.quitweed.R;
import com.callenor.quitweed.settings.SettingsFragment;
import com.callenor.quitweed.setup.SetupMode;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.navigation.SettingsToAmountPerDayAction;
import app.navigation.SettingsToCurrencyAction;
import app.navigation.SettingsToQuitDateAction;
import app.navigation.SettingsToWelcomeAction;
import app.reminder.ActionDialogListener;

/**
 * The rows of the settings screen. action: 0 introduction, 1 restart the quit date, 2 currency,
 * 3 amount per day, 4 quit date, 5 pro version, 6 contact, 7 rate the app, 8 privacy policy,
 * 9 disclaimer.
 */
public final class SettingsClickListener implements View.OnClickListener {
    private static final String TAG = "QuitWeed:Settings";

    public final SettingsFragment fragment;
    public final int action;

    public SettingsClickListener(SettingsFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0 -> navigate(new SettingsToWelcomeAction(SetupMode.UPDATE));
            // The positive button hands the restart to ActionDialogListener of kind 1 with this
            // fragment; the negative button gets its own listener of kind 3.
            case 1 -> new MaterialAlertDialogBuilder(fragment.requireContext())
                    .setTitle(R.string.settings_restart_qd_title)
                    .setMessage(R.string.settings_restart_qd_message)
                    .setPositiveButton(R.string.settings_restart_qd_positive, new ActionDialogListener(1, fragment))
                    .setNegativeButton(android.R.string.cancel, new app.reminder.SettingsClickListener(3))
                    .show();
            case 2 -> navigate(new SettingsToCurrencyAction(SetupMode.UPDATE));
            case 3 -> navigate(new SettingsToAmountPerDayAction(SetupMode.UPDATE));
            case 4 -> navigate(new SettingsToQuitDateAction(SetupMode.UPDATE));
            case 5 -> navigate(R.id.action_settingsFragment_to_proVersionFragment);
            case 6 -> navigate(R.id.action_settingsFragment_to_contactFragment);
            case 7 -> {
                String packageName = fragment.requireContext().getPackageName();
                // view returns false when no app takes the store link, and only then is the web
                // page opened. If that fails too, the tap logs a warning and does nothing else.
                if (!view("market://details?id=" + packageName)) {
                    view("https://play.google.com/store/apps/details?id=" + packageName);
                }
            }
            case 8 -> view(fragment.getString(R.string.settings_privacy_policy_url));
            // Any action above 8 lands here, so an unknown action shows the disclaimer.
            default -> new MaterialAlertDialogBuilder(fragment.requireContext())
                    .setTitle(R.string.settings_disclaimer)
                    .setMessage(R.string.settings_disclaimer_text)
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }
    }

    /** Navigates only from the settings screen, so a second quick tap does not fail. */
    private NavController settingsNavController() {
        NavController navController = NavHostFragment.findNavController(fragment);
        NavDestination destination = navController.getCurrentDestination();
        // Returns null when there is no current destination or it is any other screen, which both
        // navigate overloads treat as a skipped tap.
        return destination != null && destination.getId() == R.id.settingsFragment ? navController : null;
    }

    private void navigate(NavDirections directions) {
        NavController navController = settingsNavController();
        if (navController != null) {
            navController.navigate(directions);
        }
    }

    private void navigate(int actionId) {
        NavController navController = settingsNavController();
        if (navController != null) {
            navController.navigate(actionId);
        }
    }

    /** Opens the address in an app that shows it; false when there is none. */
    private boolean view(String address) {
        try {
            // startActivity throws ActivityNotFoundException when no installed app handles the
            // intent, which becomes the false result.
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(address)));
            return true;
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "No app opens " + address);
            return false;
        }
    }
}
