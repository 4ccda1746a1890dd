/*
 * Drives the Information tab end to end under Robolectric and checks what it shows and where it
 * leads. Each test writes an onboarded profile to shared preferences, starts MainActivity,
 * switches the bottom navigation to the tab, and then finds views through the navigation host's
 * current fragment or through the phase pager's page fragments. The helpers expect calls in a
 * fixed order: set up preferences, open the tab, show a page, then read or click. Every click or
 * navigation is followed by draining the main looper so that pending fragment transactions run
 * before the next lookup.
 */
package com.callenor.quitweed.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.datastore.CallbackAdapter;

import com.callenor.quitweed.MainActivity;
import com.callenor.quitweed.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The tall screen means more of each page and of each list is laid out at once, so rows and
 * RecyclerView children further down can be found and clicked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class InformationTabTest {
    /**
     * One day in milliseconds; quit dates are built as now minus a whole number of these.
     */
    private static final long DAY = 86_400_000L;

    /**
     * The activity from the latest openInformationTab call; navHost() and shown() read from it, so
     * they must not be called before the tab is first opened.
     */
    private MainActivity activity;

    /**
     * Mode 0 is Context.MODE_PRIVATE, the same preference file the app reads at start-up.
     */
    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("QW_KEY_DEFAULT_PREFS", 0);
    }

    /** Starts the app for an onboarded user who quit the given number of days ago and opens the Information tab. */
    private InformationFragment openInformationTab(int daysAgo, String legacyStatus) {
        // commit() writes synchronously, so the activity built on the next line already sees the
        // profile. daysAgo is an int but is multiplied by the long DAY, so the product cannot
        // overflow; 50 days gives 4,320,000,000 ms.
        prefs().edit().putBoolean("QW_KEY_ONBOARDING_COMPLETE", true).putBoolean("QW_KEY_PERMISSIONS", false)
                .putString("QW_KEY_LEGACY_USER", legacyStatus)
                .putLong("QW_KEY_QUIT_DATE", System.currentTimeMillis() - daysAgo * DAY).commit();
        // setup() takes the activity through create, start and resume, so the bottom navigation
        // view exists before the tab is selected.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(R.id.information_fragment);
        // Selecting the item only queues the navigation; draining the looper lets the fragment
        // transaction finish before shown() is read.
        idle();
        // The cast holds only if the selection really reached the Information destination; any
        // other destination fails here with a ClassCastException.
        return (InformationFragment) shown();
    }

    /**
     * The navigation host marks its current destination's fragment as the primary navigation
     * fragment, so this is whatever screen is shown now.
     */
    private Fragment shown() {
        return navHost().getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private NavHostFragment navHost() {
        return (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main);
    }

    /**
     * Robolectric pauses the main looper, so posted work such as fragment transactions, LiveData
     * updates and pager layout runs only when this is called.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ViewPager2 pager(InformationFragment info) {
        return info.requireView().findViewById(R.id.phaseViewPager);
    }

    /** The view of the pager's page at the given position, after showing it. */
    private static View page(InformationFragment info, int position) {
        // The jump is made without smooth scrolling so the target page is created on the next idle
        // and is not left part-way through an animation.
        pager(info).setCurrentItem(position, false);
        idle();
        // A FragmentStateAdapter tags each page fragment "f" followed by its item id, which by
        // default is the position. The lookup works only after the page has been created, which is
        // why the pager is moved and idled first.
        return info.getChildFragmentManager().findFragmentByTag("f" + position).requireView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void pagerOpensOnThePhaseInProgress() {
        InformationFragment info = openInformationTab(5, "LEGACY");
        // At five days the pager opens on the first page, the phase in progress.
        assertEquals(0, pager(info).getCurrentItem());
        assertEquals(4, ((TabLayout) info.requireView().findViewById(R.id.into_tab_layout)).getTabCount());
        // No page() call is needed here because the pager already sits on position 0, so page
        // fragment "f0" exists.
        View phase1 = info.getChildFragmentManager().findFragmentByTag("f0").requireView();
        assertEquals("Phase 1: Withdrawal", text(phase1, R.id.phaseName));
        // 5 days of phase 1's 12: 100 * 432000 / 1036799 = 41 %.
        assertEquals("41 % done: day 5 of 12", text(phase1, R.id.progressTextIndicator));
        // Moving to the next phase before it has begun shows the not-started text in place of a
        // percentage.
        assertEquals("This phase has not started yet.", text(page(info, 1), R.id.progressTextIndicator));

        // Each reopen builds a new activity over the same preferences, with a later quit date.
        info = openInformationTab(15, "LEGACY");
        assertEquals(1, pager(info).getCurrentItem());
        assertEquals("71 % done: day 15 of 21", text(page(info, 1), R.id.progressTextIndicator));

        // Fifty days puts the pager on the last page, and an earlier phase that is already over
        // reads as fully completed.
        info = openInformationTab(50, "LEGACY");
        assertEquals(3, pager(info).getCurrentItem());
        assertEquals("Completed: 100 %", text(page(info, 2), R.id.progressTextIndicator));
    }

    @Test
    public void phaseRowsOpenTheirScreens() {
        InformationFragment info = openInformationTab(5, "LEGACY");
        NavController nav = navHost().getNavController();
        // Each pair is the row to click and the string resource expected as the action bar title
        // on the screen it opens.
        int[][] rows = {{R.id.descriptionRowView, R.string.detailed_description},
                {R.id.withdrawalRowView, R.string.withdrawal_symptoms}, {R.id.tipsRowView, R.string.phase_related_tips}};
        for (int[] row : rows) {
            page(info, 0).findViewById(row[0]).performClick();
            idle();
            assertEquals(R.id.staticLayoutServerFragment, nav.getCurrentDestination().getId());
            assertEquals(activity.getString(row[1]), activity.getSupportActionBar().getTitle().toString());
            // The user goes back so the next row can be clicked from the Information tab again.
            nav.popBackStack();
            idle();
            // Going back rebuilds the tab's view and its page fragments, so the reference is taken
            // again from the current destination and the next page() lookup does not use the
            // screen from before.
            info = (InformationFragment) shown();
        }
        // The emergency row goes to its own destination, not to the shared static layout screen.
        page(info, 0).findViewById(R.id.emergencyRowView).performClick();
        idle();
        assertEquals(R.id.emergencyFragment, nav.getCurrentDestination().getId());

        info = openInformationTab(15, "LEGACY");
        nav = navHost().getNavController();
        page(info, 1).findViewById(R.id.tipsRowView).performClick();
        idle();
        // In phase 2 the tips row opens a category list, not the static layout screen that phase 1
        // uses.
        assertEquals(R.id.phase2TipsListFragment, nav.getCurrentDestination().getId());
        RecyclerView categories = shown().requireView().findViewById(R.id.recycler_view);
        // The first category must be in view for getChildAt(0) to return it; RecyclerView lays out
        // only visible rows.
        assertEquals("Essentials", text(categories.getChildAt(0), R.id.title_text));
        categories.getChildAt(0).performClick();
        idle();
        assertEquals(R.id.phase2TipsFragment, nav.getCurrentDestination().getId());
        ViewPager2 tips = shown().requireView().findViewById(R.id.view_pager);
        assertEquals(3, tips.getAdapter().getItemCount());
        // The tips pager keeps its pages in the activity's fragment manager.
        View tip = activity.getSupportFragmentManager().findFragmentByTag("f0").requireView();
        assertEquals("Meditation", text(tip, R.id.tipTitle));
        // The first tip's list holds four item views.
        assertEquals(4, ((android.view.ViewGroup) tip.findViewById(R.id.listItems)).getChildCount());
    }

    @Test
    public void subredditButtonOpensTheSubredditInABrowser() {
        InformationFragment info = openInformationTab(5, "LEGACY");
        // The same path as the previous test leads from phase 1's emergency row to the emergency
        // screen.
        page(info, 0).findViewById(R.id.emergencyRowView).performClick();
        idle();
        View emergency = shown().requireView();
        assertEquals(activity.getString(R.string.emergency_quote_1), text(emergency.findViewById(R.id.quoteView), R.id.quote));
        emergency.findViewById(R.id.openSubredditButton).performClick();
        // Robolectric records started activities and does not launch them, so the intent can be
        // read back. A null here means the button started nothing.
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertNotNull(browser);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.reddit.com/r/leaves/", browser.getDataString());
    }

    @Test
    public void proOverlayCoversInformationForNewUsersUntilProIsActive() {
        // The "NEW" legacy status, with Pro not active, is the case where the overlay covers the
        // tab.
        InformationFragment info = openInformationTab(5, "NEW");
        View overlay = info.requireView().findViewById(R.id.overlayView);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // Buy and restore are clicked, and the test then checks that neither of them turns Pro on
        // by itself.
        overlay.findViewById(R.id.buttonBuy).performClick();
        overlay.findViewById(R.id.buttonRestore).performClick();
        idle();
        assertEquals(false, prefs().getBoolean("QW_KEY_PRO_VERSION_ACTIVE", false));
        // What the price LiveData's observer does once the store reports a price.
        new CallbackAdapter(4, info).invoke("2,99 €");
        assertEquals("Buy Pro for 2,99 €", ((TextView) overlay.findViewById(R.id.buttonBuy)).getText().toString());

        // What an acknowledged purchase writes.
        prefs().edit().putBoolean("QW_KEY_PRO_VERSION_ACTIVE", true).commit();
        assertEquals(View.GONE, overlay.getVisibility());

        // Pro is switched off again so that, in the next case, the hidden overlay can only come
        // from the "LEGACY" status.
        prefs().edit().putBoolean("QW_KEY_PRO_VERSION_ACTIVE", false).commit();
        info = openInformationTab(5, "LEGACY");
        assertEquals(View.GONE, info.requireView().findViewById(R.id.overlayView).getVisibility());
    }
}
