/*
 * Exercises the pro purchase path on the settings screen with no store present. Settings is
 * opened, tapped and idled through helpers shared with SettingsScreenTest.
 * openProScreenAndTapBuyAndRestore moves to the pro screen, takes the BillingHelper from the
 * ProVersionFragment in front, and taps Buy and Restore. purchaseOnProScreen then hands a purchase
 * built by hand to the helper's onPurchasesUpdated, as the billing client would after the purchase
 * sheet. The tests check whether the "QW_KEY_PRO_VERSION_ACTIVE" flag, the already-pro overlay and
 * the ad container change.
 */
package com.callenor.quitweed.billing;

import static com.callenor.quitweed.settings.SettingsScreenTest.click;
import static com.callenor.quitweed.settings.SettingsScreenTest.idle;
import static com.callenor.quitweed.settings.SettingsScreenTest.openSettings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.callenor.quitweed.MainActivity;
import com.callenor.quitweed.R;
import com.callenor.quitweed.settings.ProVersionFragment;

import java.util.Collections;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SettingsBillingTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This is the store the helper writes the pro flag to; the assertions read it after each
     * action.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("QW_KEY_DEFAULT_PREFS", 0);

    /** The pro screen of a non-pro user, after Buy and Restore were tapped with no Play Store. */
    private BillingHelper openProScreenAndTapBuyAndRestore(MainActivity activity) {
        click(activity, R.id.settings_item_upgrade_qw);
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_activity_main);
        // The host's primary navigation fragment is the destination now shown. The cast fails if
        // the tap did not reach the pro screen.
        Fragment screen = host.getChildFragmentManager().getPrimaryNavigationFragment();
        BillingHelper helper = ((ProVersionFragment) screen).getBillingHelper();
        click(activity, R.id.buttonBuy);
        click(activity, R.id.buttonRestore);
        return helper;
    }

    @Test
    public void withNoPlayStoreTheUserStaysUnpaid() {
        // Clearing the log means the search below only sees lines written during this test's own
        // setup.
        ShadowLog.clear();
        MainActivity activity = openSettings(app, "NEW", false);
        BillingHelper helper = openProScreenAndTapBuyAndRestore(activity);
        // With no store the client never connects. The setup callback logs the response code
        // appended to the "onBillingSetupFinished: " prefix, and this line asserts that it carries
        // BILLING_UNAVAILABLE.
        assertFalse(helper.getBillingClient().isReady());
        assertTrue(ShadowLog.getLogsForTag(helper.getTag()).stream().anyMatch(log -> log.msg.startsWith(
                "onBillingSetupFinished: " + BillingClient.BillingResponseCode.BILLING_UNAVAILABLE)));
        assertFalse(prefs.getBoolean("QW_KEY_PRO_VERSION_ACTIVE", false));
        assertEquals(View.GONE, activity.findViewById(R.id.pro_already_overlay).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ad_container).getVisibility());
    }

    /** A purchase handed to the helper's listener, as the store does after the purchase sheet. */
    private BillingHelper purchaseOnProScreen(MainActivity activity, boolean acknowledged) throws JSONException {
        BillingHelper helper = openProScreenAndTapBuyAndRestore(activity);
        BillingResult ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
        // The product id matches PRO_PRODUCT_ID, so the helper treats this as the pro product.
        // Only the acknowledged field differs between the two tests, and it decides which branch
        // the helper takes.
        helper.onPurchasesUpdated(ok, Collections.singletonList(new Purchase("{\"orderId\":\"GPA.1\",\"productId\":\""
                + BillingHelper.PRO_PRODUCT_ID + "\",\"purchaseState\":0,\"purchaseToken\":\"token\",\"acknowledged\":"
                + acknowledged + "}", "")));
        // Idling lets any result the helper posts reach the preferences and the views before the
        // assertions.
        idle();
        return helper;
    }

    @Test
    public void anUnacknowledgedPurchaseThatCannotBeAcknowledgedGrantsNothing() throws JSONException {
        // The helper records the product as purchased, but the client is not ready, so the
        // acknowledgement cannot complete and the pro flag stays false.
        BillingHelper helper = purchaseOnProScreen(openSettings(app, "NEW", false), false);
        assertEquals(BillingHelper.ProductState.PRODUCT_STATE_PURCHASED,
                helper.getProductStates().get(BillingHelper.PRO_PRODUCT_ID).getValue());
        assertFalse(prefs.getBoolean("QW_KEY_PRO_VERSION_ACTIVE", false));
    }

    @Test
    public void anAcknowledgedPurchaseMakesTheUserPro() throws JSONException {
        MainActivity activity = openSettings(app, "NEW", false);
        // An acknowledged purchase sets the flag, shows the overlay and hides the ads on the
        // running activity, without a relaunch.
        purchaseOnProScreen(activity, true);
        assertTrue(prefs.getBoolean("QW_KEY_PRO_VERSION_ACTIVE", false));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pro_already_overlay).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ad_container).getVisibility());
    }
}
