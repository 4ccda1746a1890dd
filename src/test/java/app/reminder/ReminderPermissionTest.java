/*
 * Checks the two reminder-permission dialogs that appear when an onboarded user opens the health
 * tab. openHealthTab seeds the default preferences, launches MainActivity and switches the bottom
 * navigation to health. That point is when the activity is expected to show a notifications dialog
 * and then an exact-alarm dialog. click presses a dialog button and drains the main looper, so the
 * button's handler has finished before the test asserts. One test takes the positive path to a
 * permission request and a settings screen; the other declines and checks that the choice is
 * stored and that the dialogs stay away.
 */
package app.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.callenor.quitweed.MainActivity;
import com.callenor.quitweed.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ReminderPermissionTest {
    /**
     * The same application object seeds the preferences and serves the assertions, so both read
     * and write the same "QW_KEY_DEFAULT_PREFS" file.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private MainActivity openHealthTab() {
        // QW_KEY_PERMISSIONS is left unset here, unlike the other tab tests that store false for
        // it, so the user has no stored answer and the prompts are due. commit() has finished
        // writing before the activity reads these values in setup().
        app.getSharedPreferences("QW_KEY_DEFAULT_PREFS", 0).edit()
                .putBoolean("QW_KEY_ONBOARDING_COMPLETE", true)
                .putLong("QW_KEY_QUIT_DATE", System.currentTimeMillis() - 86_400_000L)
                .putFloat("QW_KEY_DOSES_PER_DAY", 4f).putFloat("QW_KEY_AMOUNT_PER_DOSE", 0.5f)
                .putFloat("QW_KEY_COST_PER_UNIT", 10f).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(R.id.health_fragment);
        // Idling runs the bottom-navigation fragment transaction and the work it posts, including
        // the dialogs, before the caller looks for them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void click(AlertDialog dialog, int button) {
        // The dialogs are already showing when this runs, so getButton returns real buttons.
        // Idling afterwards lets the click handler and anything it posts, such as a permission
        // request or an activity start, complete.
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void okRequestsNotificationPermissionAndGoOpensAlarmSettings() {
        MainActivity activity = openHealthTab();
        // Shown dialogs come back in the order they were shown, so index 0 must be the
        // notifications dialog and index 1 the exact-alarm dialog.
        List<android.app.Dialog> dialogs = ShadowDialog.getShownDialogs();
        assertEquals(2, dialogs.size());
        AlertDialog notifications = (AlertDialog) dialogs.get(0);
        AlertDialog exactAlarms = (AlertDialog) dialogs.get(1);
        assertEquals(app.getString(R.string.notifications_request_message),
                ((TextView) notifications.findViewById(android.R.id.message)).getText().toString());

        click(notifications, DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The request code must match the one the activity uses for the notifications request.
        assertEquals(183, request.requestCode);
        assertEquals("android.permission.POST_NOTIFICATIONS", request.requestedPermissions[0]);

        click(exactAlarms, DialogInterface.BUTTON_POSITIVE);
        // The settings intent is read from the application's shadow rather than the activity's.
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
                shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void noThanksStoresFalseAndTheDialogsStayAway() {
        MainActivity activity = openHealthTab();
        // getLatestDialog returns the last dialog shown, the second of the two. Its negative
        // button is expected to write false for QW_KEY_PERMISSIONS.
        click((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_NEGATIVE);
        // The default of true makes this assertion fail if nothing was stored at all.
        assertFalse(app.getSharedPreferences("QW_KEY_DEFAULT_PREFS", 0).getBoolean("QW_KEY_PERMISSIONS", true));

        BottomNavigationView nav = activity.findViewById(R.id.nav_view);
        // Leaving for stats and coming back rebuilds the health screen, which is when the prompts
        // would be shown again.
        nav.setSelectedItemId(R.id.stats_fragment);
        shadowOf(Looper.getMainLooper()).idle();
        nav.setSelectedItemId(R.id.health_fragment);
        shadowOf(Looper.getMainLooper()).idle();
        // getShownDialogs keeps every dialog shown during the test, so a count still at 2 means no
        // new dialog appeared on return.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }
}
