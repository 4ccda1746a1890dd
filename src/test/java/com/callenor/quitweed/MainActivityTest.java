/*
 * Drives MainActivity and OnboardingActivity the way a user would, seeding "QW_KEY_DEFAULT_PREFS"
 * before each launch and reading it back afterwards. The helpers build an activity, drain the main
 * looper so navigation and posted work settle, and reach a NavController through the
 * NavHostFragment that owns it. The tests cover where a launch leads, the one-time legacy flag,
 * conversion of the older preference keys, tab and toolbar navigation, the onboarding progress
 * bar, and ads. Interstitial requests are counted from a log line the activity writes under the
 * "MainActivity" tag. Robolectric starts each test with empty preferences and logs.
 */
package com.callenor.quitweed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.callenor.quitweed.setup.OnboardingActivity;
import com.callenor.quitweed.setup.SetupMode;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.time.Duration;

import org.joda.time.format.DateTimeFormat;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("QW_KEY_DEFAULT_PREFS", 0);
    }

    /** A user who finished onboarding (profile and quit date saved) and declined the reminder permissions. */
    private static void onboarded() {
        // The permissions flag is stored as false so that no reminder dialog opens over the
        // screens under test. The quit date is one hour back.
        prefs().edit().putBoolean("QW_KEY_ONBOARDING_COMPLETE", true).putBoolean("QW_KEY_PERMISSIONS", false)
                .putInt("QW_KEY_USAGE_METHOD_ID", 0).putInt("QW_KEY_SCALE_UNIT_ID", 0).putInt("QW_KEY_CURRENCY_FULL", 0)
                .putFloat("QW_KEY_DOSES_PER_DAY", 4f).putFloat("QW_KEY_AMOUNT_PER_DOSE", 0.5f)
                .putFloat("QW_KEY_COST_PER_UNIT", 10f)
                .putLong("QW_KEY_QUIT_DATE", System.currentTimeMillis() - 3_600_000L).commit();
    }

    private static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling after setup() runs the work posted during start, such as the first navigation and
        // the ad setup, before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static NavController nav(androidx.fragment.app.FragmentActivity activity, int hostId) {
        // The cast fails if the container holds anything other than a NavHostFragment.
        return ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(hostId)).getNavController();
    }

    private static void tap(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void openSettingsFromToolbarMenu(MainActivity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // performIdentifierAction returns false when no item handles the id, so a missing settings
        // menu entry fails here rather than in a later assertion.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.settingsFragment, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The count depends on this exact message text. If the message changes in MainActivity, the
     * count silently stays 0.
     */
    private static int interstitialRequests() {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MainActivity")) {
            if (item.msg.equals("Interstitial AD is null.")) {
                count++;
            }
        }
        return count;
    }

    // A fresh install goes to onboarding and MainActivity finishes.
    @Test
    public void freshInstallOpensOnboardingAndFinishes() {
        MainActivity activity = launch();

        // With empty preferences there is no onboarding flag, so the activity is expected to start
        // onboarding and finish. If nothing was started, next is null and the test fails on the
        // following line.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    // An onboarded user gets the main screen on the stats tab.
    @Test
    public void onboardedUserGetsMainScreenOnStatsTab() {
        onboarded();
        MainActivity activity = launch();

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertEquals(getString(R.string.nav_title_stats), activity.getSupportActionBar().getTitle());
        assertEquals(R.id.stats_fragment, nav(activity, R.id.nav_host_fragment_activity_main).getCurrentDestination().getId());
        BottomNavigationView navView = activity.findViewById(R.id.nav_view);
        // The four items are stats, health, achievements and information, the tabs the ad test
        // walks through.
        assertEquals(4, navView.getMenu().size());
        assertEquals(R.id.stats_fragment, navView.getSelectedItemId());
    }

    // The first launch stores LEGACY for onboarded users and NEW for everyone else.
    @Test
    public void firstLaunchStoresLegacyStatus() {
        // This first launch runs on an empty store, so the user is not onboarded and "NEW" is
        // stored.
        launch();
        assertEquals("NEW", prefs().getString("QW_KEY_LEGACY_USER", null));

        // The stored "NEW" has to be removed first, because a stored status is never resolved
        // again, as the next test shows.
        prefs().edit().remove("QW_KEY_LEGACY_USER").commit();
        onboarded();
        launch();
        assertEquals("LEGACY", prefs().getString("QW_KEY_LEGACY_USER", null));
    }

    // Once stored, the status is not resolved again.
    @Test
    public void legacyStatusIsSetOnlyOnce() {
        onboarded();
        prefs().edit().putString("QW_KEY_LEGACY_USER", "NEW").commit();
        launch();
        assertEquals("NEW", prefs().getString("QW_KEY_LEGACY_USER", null));
    }

    // The previous version's settings are converted and the user skips onboarding.
    @Test
    public void previousVersionSettingsAreMigrated() {
        SharedPreferences old = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // The older keys live in the default shared preferences. The expected results below pair
        // GPDKEY 2 with DPDKEY 4 to give 2 / 4 = 0.5 per dose, and map the text values to ids 3
        // and 1.
        old.edit().putBoolean("firstOrNo", false).putFloat("GPDKEY", 2f).putFloat("DPDKEY", 4f)
                .putFloat("CPGKEY", 10f).putString("UMKEY", "pipe hits").putString("currencyusedsign", "€")
                .putString("QDKEY", "15-03-2021 08:30:00").commit();
        // Only the permissions flag goes into the new store; the onboarding flag is left out, so
        // the later assertion that it is true proves the conversion set it.
        prefs().edit().putBoolean("QW_KEY_PERMISSIONS", false).commit();

        MainActivity activity = launch();

        assertEquals(0, prefs().getInt("QW_KEY_SCALE_UNIT_ID", -1));
        assertEquals(3, prefs().getInt("QW_KEY_USAGE_METHOD_ID", -1));
        assertEquals(4f, prefs().getFloat("QW_KEY_DOSES_PER_DAY", 0f), 0f);
        assertEquals(0.5f, prefs().getFloat("QW_KEY_AMOUNT_PER_DOSE", 0f), 0f);
        assertEquals(10f, prefs().getFloat("QW_KEY_COST_PER_UNIT", 0f), 0f);
        assertEquals(1, prefs().getInt("QW_KEY_CURRENCY_FULL", -1));
        // The expected millis come from the same pattern, parsed in the JVM's default time zone.
        long quitDate = DateTimeFormat.forPattern("dd-MM-yyyy HH:mm:ss").parseDateTime("15-03-2021 08:30:00")
                .toInstant().getMillis();
        assertEquals(quitDate, prefs().getLong("QW_KEY_QUIT_DATE", 0L));
        assertTrue(prefs().getBoolean("QW_KEY_ONBOARDING_COMPLETE", false));
        // The conversion must empty the old store completely, not only copy its values.
        assertTrue(old.getAll().isEmpty());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    // Bottom nav switches tabs, the toolbar menu opens settings (Up shown, bottom nav hidden).
    @Test
    public void bottomNavAndToolbarMenuNavigate() {
        onboarded();
        MainActivity activity = launch();
        NavController nav = nav(activity, R.id.nav_host_fragment_activity_main);
        BottomNavigationView navView = activity.findViewById(R.id.nav_view);

        // health is a top-level tab, so its toolbar shows no Up arrow; the bit test below checks
        // that DISPLAY_HOME_AS_UP is clear.
        tap(activity, R.id.health_fragment);
        assertEquals(R.id.health_fragment, nav.getCurrentDestination().getId());
        assertEquals(getString(R.string.nav_title_health), activity.getSupportActionBar().getTitle());
        assertEquals(0, activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);

        openSettingsFromToolbarMenu(activity);
        assertEquals(R.id.settingsFragment, nav.getCurrentDestination().getId());
        assertEquals(getString(R.string.nav_title_settings), activity.getSupportActionBar().getTitle());
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals(View.GONE, navView.getVisibility());

        // Up from settings lands on stats, not on health where settings was opened, and the bottom
        // navigation comes back.
        assertTrue(activity.onSupportNavigateUp());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.stats_fragment, nav.getCurrentDestination().getId());
        assertEquals(View.VISIBLE, navView.getVisibility());
    }

    // The onboarding progress bar shows the step of the destination, also when going back.
    @Test
    public void onboardingProgressFollowsDestination() {
        OnboardingActivity activity = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        NavController nav = nav(activity, R.id.nav_host_fragment_content_onboarding);
        ProgressBar progressBar = activity.findViewById(R.id.progressBar);
        Bundle args = new Bundle();
        // Every onboarding step in this test gets the same setupMode argument.
        args.putSerializable("setupMode", SetupMode.ONBOARDING);

        // The four steps each add 25: welcome is 1 / 4 = 25, and the quit date step is 4 / 4 =
        // 100. Going back from the quit date step returns to 75.
        assertEquals(25, progressAfterAnimation(progressBar));
        nav.navigate(R.id.action_WelcomeFragment_to_currencyFragment, args);
        assertEquals(50, progressAfterAnimation(progressBar));
        nav.navigate(R.id.action_CurrencyFragment_to_amountPerDayFragment, args);
        assertEquals(75, progressAfterAnimation(progressBar));
        nav.navigate(R.id.action_amountPerDayFragment_to_quitDateFragment, args);
        assertEquals(100, progressAfterAnimation(progressBar));
        nav.navigateUp();
        assertEquals(75, progressAfterAnimation(progressBar));
    }

    private static int progressAfterAnimation(ProgressBar progressBar) {
        // The bar animates to its new value. Advancing the main looper clock by a second lets the
        // animation finish before the value is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return progressBar.getProgress();
    }

    // A non-pro user gets the banner view in the slot and an interstitial asked for every 4th
    // counted destination change (settings does not count).
    @Test
    public void nonProUserGetsBannerAndInterstitialEveryFourthChange() {
        onboarded();
        MainActivity activity = launch();
        ViewGroup adContainer = activity.findViewById(R.id.ad_container);

        assertEquals(View.VISIBLE, adContainer.getVisibility());
        assertEquals(1, adContainer.getChildCount());
        // The slot must hold exactly one child, an o3.AdView.
        assertTrue(adContainer.getChildAt(0) instanceof o3.AdView);

        // Health, achievements and information are three counted changes, and settings adds none.
        // The Up navigation to stats is the fourth counted change, which produces the one request
        // asserted below.
        tap(activity, R.id.health_fragment);
        tap(activity, R.id.achievements_fragment);
        tap(activity, R.id.information_fragment);
        openSettingsFromToolbarMenu(activity);
        assertEquals(0, interstitialRequests());
        activity.onSupportNavigateUp();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, interstitialRequests());
    }

    // A pro user gets no banner (slot GONE) and no interstitial.
    @Test
    public void proUserGetsNoAds() {
        onboarded();
        // With the pro flag set, the four counted tab changes below, which would cause one request
        // for a non-pro user, must cause none.
        prefs().edit().putBoolean("QW_KEY_PRO_VERSION_ACTIVE", true).commit();
        MainActivity activity = launch();
        ViewGroup adContainer = activity.findViewById(R.id.ad_container);

        assertEquals(View.GONE, adContainer.getVisibility());
        assertEquals(0, adContainer.getChildCount());
        tap(activity, R.id.health_fragment);
        tap(activity, R.id.achievements_fragment);
        tap(activity, R.id.information_fragment);
        tap(activity, R.id.stats_fragment);
        assertEquals(0, interstitialRequests());
    }

    private static String getString(int id) {
        // Strings come from the application, which uses the same configuration as the activity, so
        // the titles compare as equal.
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
