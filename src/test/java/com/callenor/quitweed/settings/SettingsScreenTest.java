/*
 * Tests the settings screen and also provides public static helpers that the other settings tests
 * import. openSettings writes a full onboarded profile to shared preferences, starts MainActivity
 * and opens settings from the toolbar menu; nav, idle and click then navigate and drain the main
 * looper. The tests check that each row opens its destination, that restarting the quit date saves
 * the current time, and which intents the rate, privacy and disclaimer rows start. Because
 * Robolectric queues posted work, every interaction is followed by idle() before state is checked.
 */
package com.callenor.quitweed.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.callenor.quitweed.MainActivity;
import com.callenor.quitweed.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** An onboarded profile, settings opened from the toolbar menu. */
    public static MainActivity openSettings(Application app, String legacyUser, boolean pro) {
        // A complete profile, including usage amounts and cost, lets every settings row and the
        // screens it opens find the values they read. The quit date is ten days back.
        app.getSharedPreferences("QW_KEY_DEFAULT_PREFS", 0).edit()
                .putBoolean("QW_KEY_ONBOARDING_COMPLETE", true)
                .putBoolean("QW_KEY_PERMISSIONS", false)
                .putString("QW_KEY_LEGACY_USER", legacyUser)
                .putBoolean("QW_KEY_PRO_VERSION_ACTIVE", pro)
                .putLong("QW_KEY_QUIT_DATE", System.currentTimeMillis() - 10 * 86_400_000L)
                .putFloat("QW_KEY_DOSES_PER_DAY", 4f).putFloat("QW_KEY_AMOUNT_PER_DOSE", 0.5f)
                .putFloat("QW_KEY_COST_PER_UNIT", 10f).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Settings is reached through the activity's options menu item, not the bottom navigation.
        shadowOf(activity).clickMenuItem(R.id.settingsFragment);
        idle();
        // Failing here makes a bad setup show up as an error in the helper, not as a confusing
        // failure later in the calling test.
        assertEquals(R.id.settingsFragment, nav(activity).getCurrentDestination().getId());
        return activity;
    }

    /**
     * Looks the controller up from the host view in the activity's layout, so it always gives the
     * controller of the activity passed in.
     */
    public static NavController nav(MainActivity activity) {
        return Navigation.findNavController(activity, R.id.nav_host_fragment_activity_main);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Draining the looper after the click means any navigation, dialog or preference write the
     * click starts is done on return.
     */
    public static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Depth-first search through the view tree that returns true as soon as any TextView's text
     * equals the given string. It does not check whether the view is visible.
     */
    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void rowsShowTheirTextsAndNavigate() {
        MainActivity activity = openSettings(app, "NEW", false);
        assertEquals(app.getString(R.string.settings_rate_the_app),
                ((TextView) activity.findViewById(R.id.settings_item_rate_the_app).findViewById(R.id.settingsItem))
                        .getText().toString());
        // Each pair is a settings row and the destination it must open.
        int[][] rows = {
                {R.id.settings_item_introduction, R.id.WelcomeFragment},
                {R.id.settings_item_currency, R.id.currencyFragment},
                {R.id.settings_item_apd, R.id.amountPerDayFragment},
                {R.id.settings_item_quit_date, R.id.quitDateFragment},
                {R.id.settings_item_upgrade_qw, R.id.proVersionFragment},
                {R.id.settings_item_contact, R.id.contactFragment},
        };
        for (int[] row : rows) {
            click(activity, row[0]);
            // The destination's resource name is passed as the assertion message, so a failure
            // says which row went to the wrong place.
            assertEquals(app.getResources().getResourceName(row[1]), row[1], nav(activity).getCurrentDestination().getId());
            // Going back to settings before the next row keeps every click starting from the same
            // screen.
            nav(activity).popBackStack();
            idle();
        }
    }

    @Test
    public void restartQuitDateSetsItToNowAndConfirms() {
        MainActivity activity = openSettings(app, "NEW", false);
        // Taken before the click, so a correct quit date must fall between this value and the time
        // read after the dialog closes.
        long before = System.currentTimeMillis();
        click(activity, R.id.settings_item_quit_date_restart);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        long quitDate = app.getSharedPreferences("QW_KEY_DEFAULT_PREFS", 0).getLong("QW_KEY_QUIT_DATE", -1);
        assertTrue(quitDate >= before && quitDate <= System.currentTimeMillis());
        // The confirmation is searched for in the whole window, since where it appears in the
        // layout is not pinned down.
        assertTrue(showsText(activity.getWindow().getDecorView(), app.getString(R.string.settings_restart_qd_confirmation)));
    }

    @Test
    public void rateOpensTheStoreOrItsWebPageAndPrivacyAndDisclaimerOpen() {
        MainActivity activity = openSettings(app, "NEW", false);
        click(activity, R.id.settings_item_rate_the_app);
        // The first attempt targets the store app through a market URI for this package.
        Intent market = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()), market.getData());

        // No store app: the store's web page opens in a browser.
        Uri web = Uri.parse("https://play.google.com/store/apps/details?id=" + app.getPackageName());
        // Only the web page intent is registered as resolvable, to a made-up browser activity. The
        // market intent still has no handler.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        // With activity checking on, Robolectric makes a start fail when no activity resolves its
        // intent. The market intent fails, and the expected result shows the row falling back to
        // the web page.
        shadowOf(app).checkActivities(true);
        click(activity, R.id.settings_item_rate_the_app);
        assertEquals(web, shadowOf(app).getNextStartedActivity().getData());
        // Checking is turned off again so the later rows' intents start whether or not anything
        // resolves them.
        shadowOf(app).checkActivities(false);

        click(activity, R.id.settings_item_privacy_policy);
        Intent privacy = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(Uri.parse(app.getString(R.string.settings_privacy_policy_url)), privacy.getData());

        click(activity, R.id.settings_item_disclaimer);
        // The disclaimer opens a dialog, not an activity, so it is read from the latest shown
        // dialog.
        AlertDialog disclaimer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(disclaimer.isShowing());
        TextView message = disclaimer.findViewById(android.R.id.message);
        assertNotNull(message);
        assertEquals(app.getString(R.string.settings_disclaimer_text), message.getText().toString());
    }
}
