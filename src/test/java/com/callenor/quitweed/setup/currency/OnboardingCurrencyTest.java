/*
 * Drives the currency picker under Robolectric from onboarding and from settings, picking a row
 * with choose, pressing next and checking the int saved under QW_KEY_CURRENCY_FULL and the
 * destination reached. That int is the row's list position, and the picker preselects from it.
 */
package com.callenor.quitweed.setup.currency;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import androidx.navigation.Navigation;

import com.callenor.quitweed.MainActivity;
import com.callenor.quitweed.R;
import com.callenor.quitweed.setup.OnboardingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OnboardingCurrencyTest {
    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("QW_KEY_DEFAULT_PREFS", 0);

    @Test
    public void chosenCurrencyIsSavedAndNextOpensAmountPerDay() {
        OnboardingActivity activity = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        // One press of next leads from the start page to the currency page, where USD shows when
        // nothing is stored.
        activity.findViewById(R.id.button_next).performClick();
        idle();
        AutoCompleteTextView currencies = activity.findViewById(R.id.currencySpinner);
        assertEquals("USD - US Dollar - $", currencies.getText().toString());

        // Row 2 is GBP, and 2 is also the value expected in the preferences.
        choose(currencies, 2);
        assertEquals("GBP - British Pound - £", currencies.getText().toString());
        activity.findViewById(R.id.button_next).performClick();
        idle();

        assertEquals(2, prefs.getInt("QW_KEY_CURRENCY_FULL", -1));
        assertEquals(R.id.amountPerDayFragment, Navigation.findNavController(activity,
                R.id.nav_host_fragment_content_onboarding).getCurrentDestination().getId());
    }

    @Test
    public void currencyFromSettingsPreselectsStoredOneAndReturnsToSettings() {
        // commit is synchronous, so the seeded state, currency 1 included, is stored before setup
        // builds MainActivity.
        prefs.edit().putBoolean("QW_KEY_ONBOARDING_COMPLETE", true).putBoolean("QW_KEY_PERMISSIONS", false)
                .putLong("QW_KEY_QUIT_DATE", System.currentTimeMillis()).putInt("QW_KEY_CURRENCY_FULL", 1).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(activity).clickMenuItem(R.id.settingsFragment);
        idle();
        activity.findViewById(R.id.settings_item_currency).performClick();
        idle();

        AutoCompleteTextView currencies = activity.findViewById(R.id.currencySpinner);
        assertEquals("EUR - Euro - €", currencies.getText().toString());
        choose(currencies, 24);
        activity.findViewById(R.id.button_next).performClick();
        idle();

        // From settings, next saves and returns to settings rather than going on to the
        // amount-per-day page.
        assertEquals(24, prefs.getInt("QW_KEY_CURRENCY_FULL", -1));
        assertEquals(R.id.settingsFragment, Navigation.findNavController(activity,
                R.id.nav_host_fragment_activity_main).getCurrentDestination().getId());
    }

    /** Opens the dropdown and taps one of its rows. */
    public static void choose(AutoCompleteTextView dropdown, int position) {
        dropdown.showDropDown();
        idle();
        // The dropdown lives in its own popup window, taken to be the newest root view; its
        // ListView holds the rows.
        String[] windows = WindowManagerGlobal.getInstance().getViewRootNames();
        ListView rows = findList(WindowManagerGlobal.getInstance().getRootView(windows[windows.length - 1]));
        // performItemClick needs a row view, so the adapter builds a fresh one; the position
        // doubles as the row id.
        rows.performItemClick(rows.getAdapter().getView(position, null, rows), position, position);
        idle();
    }

    /**
     * Depth-first, returns the first ListView met in pre-order, or null when there is none; leaf
     * views skip the loop.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = findList(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    /**
     * Robolectric's main looper holds posted work until idle runs what is due, so clicks and
     * navigation have finished before the asserts.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
