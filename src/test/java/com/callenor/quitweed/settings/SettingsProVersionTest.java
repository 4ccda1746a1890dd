/*
 * Checks the Pro version screen reached from settings for new, legacy and Pro users. Each test
 * opens settings through SettingsScreenTest's shared helpers with a given legacy status and Pro
 * flag, clicks the upgrade row, and reads the visibility of the benefit views and of the overlay
 * that says Pro is already active.
 */
package com.callenor.quitweed.settings;

import static com.callenor.quitweed.settings.SettingsScreenTest.click;
import static com.callenor.quitweed.settings.SettingsScreenTest.idle;
import static com.callenor.quitweed.settings.SettingsScreenTest.openSettings;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.callenor.quitweed.MainActivity;
import com.callenor.quitweed.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsProVersionTest {
    /**
     * The same Robolectric application whose preferences the shared helpers write.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Opens the settings screen with the given profile and then clicks the upgrade row; click()
     * drains the looper, so the Pro screen is showing on return.
     */
    private MainActivity openProScreen(String legacyUser, boolean pro) {
        MainActivity activity = openSettings(app, legacyUser, pro);
        click(activity, R.id.settings_item_upgrade_qw);
        return activity;
    }

    private static int visibility(MainActivity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void newUserSeesAllBenefitsAndTheOverlayOnceProTurnsOn() {
        MainActivity activity = openProScreen("NEW", false);
        // Each benefit row reuses one layout, so the title is found inside the row's own view.
        assertEquals(app.getString(R.string.pro_benefit_remove_ads_title), ((TextView) activity
                .findViewById(R.id.benefit_remove_ads).findViewById(R.id.benefit_title)).getText().toString());
        assertEquals(View.VISIBLE, visibility(activity, R.id.benefit_unlock_content));
        assertEquals(View.VISIBLE, visibility(activity, R.id.buttonBuy));
        assertEquals(View.GONE, visibility(activity, R.id.pro_already_overlay));

        // The Pro flag is turned on while the screen is open. Once the looper is drained the
        // screen shows the already-Pro overlay without being opened again.
        app.getSharedPreferences("QW_KEY_DEFAULT_PREFS", 0).edit().putBoolean("QW_KEY_PRO_VERSION_ACTIVE", true).commit();
        idle();
        assertEquals(View.VISIBLE, visibility(activity, R.id.pro_already_overlay));
    }

    @Test
    public void legacyUserDoesNotSeeTheUnlockContentBenefit() {
        MainActivity activity = openProScreen("LEGACY", false);
        // For a legacy user the unlock-content benefit is hidden, but other benefits and the
        // purchase path stay in place.
        assertEquals(View.GONE, visibility(activity, R.id.benefit_unlock_content));
        assertEquals(View.GONE, visibility(activity, R.id.pro_already_overlay));
    }

    @Test
    public void proUserSeesTheOverlay() {
        MainActivity activity = openProScreen("NEW", true);
        assertEquals(View.VISIBLE, visibility(activity, R.id.pro_already_overlay));
    }
}
