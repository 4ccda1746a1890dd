/*
 * Tests the amount-per-day screen, where the user sets the usage method, scale unit, doses per
 * day, amount per dose and cost. The first test starts OnboardingActivity directly and checks that
 * the field hints follow the chosen method and unit, that a missing cost blocks Next, and what is
 * saved before the quit date screen opens. The second test seeds a full profile, opens the screen
 * from settings, checks the prefilled values and shows that Done saves changes and goes back to
 * settings. The helpers read and write through the Material input layouts and read the current
 * destination of a given navigation host.
 */
package com.callenor.quitweed.setup.apd;

import static com.callenor.quitweed.setup.currency.OnboardingCurrencyTest.choose;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.navigation.Navigation;

import com.callenor.quitweed.MainActivity;
import com.callenor.quitweed.R;
import com.callenor.quitweed.setup.OnboardingActivity;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OnboardingAmountPerDayTest {
    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("QW_KEY_DEFAULT_PREFS", 0);

    @Test
    public void hintsFollowMethodAndUnitAndNextSavesTheProfile() {
        // Built without an intent, the activity starts at the welcome screen. Two taps on Next
        // reach this screen.
        OnboardingActivity activity = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        activity.findViewById(R.id.button_next).performClick();
        idle();
        activity.findViewById(R.id.button_next).performClick();
        idle();

        // The default method and unit fill the hints, and the cost hint carries the default
        // currency's symbol.
        assertEquals("Joints per day", hint(activity, R.id.dosesPerDayInput));
        assertEquals("Grams per Joint", hint(activity, R.id.amountPerDoseInput));
        assertEquals("Cost per Gram ($)", hint(activity, R.id.costPerUnitInput));
        RadioGroup units = activity.findViewById(R.id.radio_group_scale_units);
        assertEquals("gram", ((RadioButton) units.getChildAt(0)).getText().toString());
        assertTrue(((RadioButton) units.getChildAt(0)).isChecked());

        // The shared helper from the currency test picks item 1 in the method drop-down. Clicking
        // the unit's radio button then changes the hint wording.
        choose(activity.findViewById(R.id.usageMethodsSpinner), 1);
        units.getChildAt(1).performClick();
        idle();
        assertEquals("Bong rips per day", hint(activity, R.id.dosesPerDayInput));
        assertEquals("Ounces per Bong rip", hint(activity, R.id.amountPerDoseInput));
        assertEquals("Cost per Ounce ($)", hint(activity, R.id.costPerUnitInput));

        type(activity, R.id.dosesPerDayInput, "3");
        type(activity, R.id.amountPerDoseInput, "0.5");
        activity.findViewById(R.id.button_next).performClick();
        idle();
        TextInputLayout cost = activity.findViewById(R.id.costPerUnitInput);
        // The cost is left empty, so Next shows an error on that field, saves none of the values
        // and stays on the same screen.
        assertEquals("Enter a number", cost.getError().toString());
        assertFalse(prefs.contains("QW_KEY_DOSES_PER_DAY"));
        assertEquals(R.id.amountPerDayFragment, destination(activity, R.id.nav_host_fragment_content_onboarding));

        type(activity, R.id.costPerUnitInput, "7.5");
        activity.findViewById(R.id.button_next).performClick();
        idle();
        // Once a valid cost is entered the error is cleared, all five values are saved together,
        // and the quit date screen opens.
        assertNull(cost.getError());
        assertEquals(3f, prefs.getFloat("QW_KEY_DOSES_PER_DAY", -1), 0);
        assertEquals(0.5f, prefs.getFloat("QW_KEY_AMOUNT_PER_DOSE", -1), 0);
        assertEquals(7.5f, prefs.getFloat("QW_KEY_COST_PER_UNIT", -1), 0);
        assertEquals(1, prefs.getInt("QW_KEY_USAGE_METHOD_ID", -1));
        assertEquals(1, prefs.getInt("QW_KEY_SCALE_UNIT_ID", -1));
        assertEquals(R.id.quitDateFragment, destination(activity, R.id.nav_host_fragment_content_onboarding));
    }

    @Test
    public void fromSettingsTheInputsArePrefilledAndDoneReturnsToSettings() {
        // Each stored value must show up in the form; the currency set to 1 is why the cost hint
        // uses the euro sign.
        prefs.edit().putBoolean("QW_KEY_ONBOARDING_COMPLETE", true).putBoolean("QW_KEY_PERMISSIONS", false)
                .putLong("QW_KEY_QUIT_DATE", System.currentTimeMillis()).putInt("QW_KEY_CURRENCY_FULL", 1)
                .putFloat("QW_KEY_DOSES_PER_DAY", 4f).putFloat("QW_KEY_AMOUNT_PER_DOSE", 1.25f)
                .putFloat("QW_KEY_COST_PER_UNIT", 10f).putInt("QW_KEY_USAGE_METHOD_ID", 2)
                .putInt("QW_KEY_SCALE_UNIT_ID", 2).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(activity).clickMenuItem(R.id.settingsFragment);
        idle();
        activity.findViewById(R.id.settings_item_apd).performClick();
        idle();

        // Whole-number floats show without a decimal part, so 4f appears as "4" while 1.25f keeps
        // its decimals.
        assertEquals("4", text(activity, R.id.dosesPerDayInput));
        assertEquals("1.25", text(activity, R.id.amountPerDoseInput));
        assertEquals("10", text(activity, R.id.costPerUnitInput));
        assertEquals("Edibles", ((AutoCompleteTextView) activity.findViewById(R.id.usageMethodsSpinner)).getText().toString());
        // The stored unit id is used as the position of the checked radio button, here 2.
        assertTrue(((RadioButton) ((RadioGroup) activity.findViewById(R.id.radio_group_scale_units)).getChildAt(2)).isChecked());
        assertEquals("Cost per Milligram (€)", hint(activity, R.id.costPerUnitInput));

        // Only the doses field is changed. The other fields keep their prefilled values, so the
        // stored unit is still 2 after saving.
        type(activity, R.id.dosesPerDayInput, "2");
        activity.findViewById(R.id.button_next).performClick();
        idle();
        assertEquals(2f, prefs.getFloat("QW_KEY_DOSES_PER_DAY", -1), 0);
        assertEquals(2, prefs.getInt("QW_KEY_SCALE_UNIT_ID", -1));
        // Opened from settings, Done returns to settings in MainActivity's host, not to the next
        // onboarding screen.
        assertEquals(R.id.settingsFragment, destination(activity, R.id.nav_host_fragment_activity_main));
    }

    private static String hint(Activity activity, int input) {
        return ((TextInputLayout) activity.findViewById(input)).getHint().toString();
    }

    private static String text(Activity activity, int input) {
        return ((TextInputLayout) activity.findViewById(input)).getEditText().getText().toString();
    }

    private static void type(Activity activity, int input, String text) {
        ((TextInputLayout) activity.findViewById(input)).getEditText().setText(text);
    }

    /**
     * The host id picks the navigation graph to read: the onboarding host during first setup, or
     * the main activity's host when the screen is opened from settings.
     */
    private static int destination(Activity activity, int host) {
        return Navigation.findNavController(activity, host).getCurrentDestination().getId();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
