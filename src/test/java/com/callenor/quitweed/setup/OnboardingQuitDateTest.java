/*
 * Covers the quit date screen in two cases: the last step of a first run, and an edit opened from
 * settings. The first test starts from empty preferences, follows MainActivity's redirect into
 * OnboardingActivity, goes through the earlier screens, picks a date and a time through the
 * Material pickers, and checks everything onboarding saves and the hand-over back to MainActivity.
 * The second test seeds a stored quit date, opens the screen from settings and checks that Done
 * keeps the value and returns to settings. Pickers are found by tag in the onboarding navigation
 * host's child fragment manager.
 */
package com.callenor.quitweed.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.Navigation;

import com.callenor.quitweed.MainActivity;
import com.callenor.quitweed.R;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.timepicker.MaterialTimePicker;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OnboardingQuitDateTest {
    /**
     * Mode 0 is MODE_PRIVATE; this is the preference file the onboarding screens write and the
     * test reads back.
     */
    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("QW_KEY_DEFAULT_PREFS", 0);

    @Test
    public void freshUserGoesThroughTheFourScreensAndLandsOnTheMainScreen() {
        // Sets a 24-hour clock so that setHour(8) means 8 in the morning with no AM/PM choice on
        // the picker.
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.TIME_12_24, "24");
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Empty preferences make MainActivity start onboarding; the intent is recorded, not
        // launched, so it is used to build the activity by hand.
        Intent onboarding = shadowOf(first).getNextStartedActivity();
        OnboardingActivity activity = Robolectric.buildActivity(OnboardingActivity.class, onboarding).setup().get();
        idle();
        // The first two taps pass the welcome and currency screens, leaving the currency at its
        // default.
        next(activity);
        next(activity);
        type(activity, R.id.dosesPerDayInput, "2");
        type(activity, R.id.amountPerDoseInput, "0.4");
        type(activity, R.id.costPerUnitInput, "9");
        // The third tap saves the amounts typed above and moves on to the quit date screen.
        next(activity);
        assertEquals("When did you have your last joint?",
                ((TextView) activity.findViewById(R.id.quit_date_onboarding_title)).getText().toString());

        Button dateButton = activity.findViewById(R.id.dateTimePickerButton);
        dateButton.performClick();
        idle();
        dateButton.performClick(); // a second tap within a second opens nothing more
        idle();
        FragmentManager screens = activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_content_onboarding).getChildFragmentManager();
        // The date picker is a DialogFragment added by the quit date screen under this tag.
        DialogFragment datePicker = (DialogFragment) screens.findFragmentByTag("QK_TAG_DATE_PICKER");
        // Exactly one picker with the tag must exist, so the second quick tap did not add another.
        assertEquals(1, screens.getFragments().stream()
                .filter(f -> "QK_TAG_DATE_PICKER".equals(f.getTag())).count());
        // Confirming without choosing accepts the picker's default selection. The screen then
        // opens the time picker.
        datePicker.requireDialog().findViewById(R.id.confirm_button).performClick();
        idle();
        MaterialTimePicker timePicker =
                (MaterialTimePicker) screens.findFragmentByTag("QK_TAG_TIME_PICKER");
        timePicker.setHour(8);
        timePicker.setMinute(30);
        timePicker.requireDialog().findViewById(R.id.material_timepicker_ok_button).performClick();
        idle();
        // The expected value takes the date part as today in UTC, as the date picker hands it
        // over, and the time as 8:30 on the device's local clock.
        ZonedDateTime chosen = LocalDate.now(ZoneOffset.UTC).atTime(8, 30).atZone(ZoneId.systemDefault());
        assertEquals(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM).format(chosen.toLocalDateTime()),
                dateButton.getText().toString());

        // Next on the last screen saves the profile and finishes onboarding.
        next(activity);
        assertEquals(chosen.toInstant().toEpochMilli(), prefs.getLong("QW_KEY_QUIT_DATE", -1));
        assertTrue(prefs.getBoolean("QW_KEY_ONBOARDING_COMPLETE", false));
        // Currency, usage method and scale unit are still 0 because their screens were passed
        // without changes.
        assertEquals(0, prefs.getInt("QW_KEY_CURRENCY_FULL", -1));
        assertEquals(2f, prefs.getFloat("QW_KEY_DOSES_PER_DAY", -1), 0);
        assertEquals(0.4f, prefs.getFloat("QW_KEY_AMOUNT_PER_DOSE", -1), 0);
        assertEquals(9f, prefs.getFloat("QW_KEY_COST_PER_UNIT", -1), 0);
        assertEquals(0, prefs.getInt("QW_KEY_USAGE_METHOD_ID", -1));
        assertEquals(0, prefs.getInt("QW_KEY_SCALE_UNIT_ID", -1));
        assertTrue(activity.isFinishing());
        // Finishing onboarding starts MainActivity again. It is built here from that intent to
        // check where the user lands.
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        MainActivity mainScreen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        idle();
        // With onboarding now complete, MainActivity starts no further activity and opens on the
        // stats screen.
        assertNull(shadowOf(mainScreen).getNextStartedActivity());
        assertEquals(R.id.stats_fragment, Navigation.findNavController(mainScreen, R.id.nav_host_fragment_activity_main)
                .getCurrentDestination().getId());
    }

    @Test
    public void quitDateFromSettingsShowsStoredDateAndDoneReturnsToSettings() {
        // Built in the system zone so that the button text expected below uses the same local date
        // and time.
        long stored = ZonedDateTime.of(2024, 3, 5, 21, 15, 0, 0, ZoneId.systemDefault()).toInstant().toEpochMilli();
        // The stored usage method changes the wording of the title, as the expected text shows.
        prefs.edit().putBoolean("QW_KEY_ONBOARDING_COMPLETE", true).putBoolean("QW_KEY_PERMISSIONS", false)
                .putLong("QW_KEY_QUIT_DATE", stored).putInt("QW_KEY_USAGE_METHOD_ID", 6).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(activity).clickMenuItem(R.id.settingsFragment);
        idle();
        activity.findViewById(R.id.settings_item_quit_date).performClick();
        idle();

        assertEquals("When did you have your last blunt?",
                ((TextView) activity.findViewById(R.id.quit_date_onboarding_title)).getText().toString());
        assertEquals(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM)
                        .format(ZonedDateTime.of(2024, 3, 5, 21, 15, 0, 0, ZoneId.systemDefault()).toLocalDateTime()),
                ((Button) activity.findViewById(R.id.dateTimePickerButton)).getText().toString());
        Button done = activity.findViewById(R.id.button_next);
        assertEquals("Done", done.getText().toString());
        // Done without picking anything must leave the stored quit date unchanged, keep
        // MainActivity open and start nothing.
        done.performClick();
        idle();
        assertEquals(stored, prefs.getLong("QW_KEY_QUIT_DATE", -1));
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(R.id.settingsFragment, Navigation.findNavController(activity, R.id.nav_host_fragment_activity_main)
                .getCurrentDestination().getId());
    }

    private static void next(FragmentActivity activity) {
        activity.findViewById(R.id.button_next).performClick();
        idle();
    }

    /**
     * Sets the text on the EditText inside the Material input layout, which is where the screen
     * reads its values.
     */
    private static void type(FragmentActivity activity, int input, String text) {
        ((TextInputLayout) activity.findViewById(input)).getEditText().setText(text);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
