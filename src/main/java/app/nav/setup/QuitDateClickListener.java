/*
 * Handles the quit-date setup screen's buttons, with clickType choosing the action. Type 0 builds
 * a Material date picker and a time picker, both seeded from the fragment's calendar. It hands the
 * time picker and the fragment to a DateSelectedListener that runs when a date is confirmed. Every
 * other type writes that calendar's instant to the default preferences as the quit date, then
 * leaves setup according to the fragment's setup mode. The fragment's calendar is the state shared
 * between opening the pickers and saving.
 */
package app.nav.setup;

import android.content.Intent;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.format.DateFormat;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.DateValidatorPointForward;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.SingleDateSelector;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.callenor.quitweed.MainActivity;
import com.callenor.quitweed.QuitWeedApplication;
import com.callenor.quitweed.R;
import com.callenor.quitweed.setup.QuitDateFragment;
import com.callenor.quitweed.setup.SetupMode;

import java.util.Calendar;

import lambdas.DateSelectedListener;

public final class QuitDateClickListener implements View.OnClickListener {
    // 0 opens the date picker, any other value saves the quit date
    public final int clickType;
    /**
     * Supplies the calendar, resources, fragment manager and navigation context for both branches.
     */
    public final QuitDateFragment fragment;

    public QuitDateClickListener(QuitDateFragment quitDateFragment, int clickType) {
        this.clickType = clickType;
        this.fragment = quitDateFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (clickType) {
            case 0:
                {
                    int i = QuitDateFragment.defaultIndex;

                    // Debounce interval
                    long debounceInterval = 1000L; // 1 second

                    // Check if enough time has passed since the last click
                    if (SystemClock.elapsedRealtime() - fragment.pendingQuitDate < debounceInterval) {
                        return;
                    }

                    // Update the timestamp of the last click
                    fragment.pendingQuitDate = SystemClock.elapsedRealtime();

                    SingleDateSelector dateSelector = new SingleDateSelector();
                    String quotedName = fragment.getResources().getString(com.callenor.quitweed.R.string.date_picker_title);
                    Calendar calendar = fragment.calendar;

                    // The calendar's current value becomes the picker's initial selection, so
                    // reopening shows the last held day.
                    Long selectedDateInMillis = Long.valueOf(calendar.getTimeInMillis());
                    CalendarConstraints.Builder builder = new CalendarConstraints.Builder();
                    // A forward validator from Long.MIN_VALUE accepts every representable date, so
                    // past dates remain selectable.
                    builder.setValidator(DateValidatorPointForward.from(Long.MIN_VALUE));
                    CalendarConstraints constraints = builder.build();
                    if (selectedDateInMillis != null) {
                        dateSelector.setSelection(selectedDateInMillis);
                    }
                    MaterialDatePicker materialDatePicker = MaterialDatePicker.Builder.customDatePicker(dateSelector)
                            .setCalendarConstraints(constraints).setTitleText(quotedName).build();
                    // Material's time format uses 1 for a 24-hour clock and 0 for 12-hour, so the
                    // picker follows the device setting.
                    int is24HourFormat = DateFormat.is24HourFormat(fragment.requireContext()) ? 1 : 0;
                    MaterialTimePicker.Builder timeModel = new MaterialTimePicker.Builder().setTimeFormat(is24HourFormat);
                    Calendar calendar2 = fragment.calendar;
                    // Calendar field 11 is HOUR_OF_DAY (0 to 23) and 12 below is MINUTE, so the
                    // time picker starts at the calendar's time; e.g. 21:30 gives hour 21 and
                    // minute 30.
                    int currentHour = calendar2.get(11);
                    timeModel.setHour(currentHour);
                    Calendar calendar3 = fragment.calendar;
                    timeModel.setMinute(calendar3.get(12));
                    String quotedName2 = fragment.getResources().getString(com.callenor.quitweed.R.string.time_picker_title);
                    if (quotedName2 != null) {
                        timeModel.setTitleText(quotedName2);
                    }
                    Fragment materialTimePicker = timeModel.build();

                    // The time picker is built but not shown here; it goes with the fragment to
                    // the listener that the date picker calls with its selection on confirm.
                    DateSelectedListener onConfirmListener = new DateSelectedListener(materialTimePicker, 2, fragment);
                    DatePickerCallbackHolder dateCallbackHolder = new DatePickerCallbackHolder(onConfirmListener);
                    materialDatePicker.addOnPositiveButtonClickListener(dateCallbackHolder);
                    // The tag identifies the dialog within the parent fragment manager.
                    materialDatePicker.show(fragment.getParentFragmentManager(), "QK_TAG_DATE_PICKER");
                    return;
                }
            default:
                {
                    int i = QuitDateFragment.defaultIndex;
                    Calendar calendar = fragment.calendar;
                    // Saves whatever instant the calendar currently holds, in epoch milliseconds.
                    long timeInMillis = calendar.getTimeInMillis();
                    SharedPreferences sharedPreferences = QuitWeedApplication.applicationContext()
                            .getSharedPreferences("QW_KEY_DEFAULT_PREFS", Context.MODE_PRIVATE);
                    // commit() writes synchronously, so the value is stored before the activity
                    // switch or navigation below.
                    sharedPreferences.edit().putLong("QW_KEY_QUIT_DATE", timeInMillis).commit();
                    SetupMode mode = fragment.getSetupMode();
                    switch (mode) {
                        case ONBOARDING:
                            {
                                SharedPreferences onboardingPreferences = QuitWeedApplication.applicationContext()
                                        .getSharedPreferences("QW_KEY_DEFAULT_PREFS", Context.MODE_PRIVATE);
                                // Onboarding completion goes into the same preference file as the
                                // quit date.
                                onboardingPreferences.edit().putBoolean("QW_KEY_ONBOARDING_COMPLETE", true).commit();
                                fragment.startActivity(new Intent(fragment.requireContext(), MainActivity.class));
                                // Finishing the current activity after starting MainActivity keeps
                                // Back from returning into setup.
                                fragment.requireActivity().finish();
                                break;
                            }
                        case UPDATE:
                            // In update mode only the saved date changes, and navigation returns
                            // to the settings screen.
                            NavHostFragment.findNavController(fragment)
                                    .navigate(R.id.action_quitDateFragment_to_settingsFragment, null, null);
                            break;
                        // Other modes save the date and stay on this screen.
                        default:
                            break;
                    }
                    return;
                }
        }
    }
}
