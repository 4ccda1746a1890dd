/*
 * onClick casts the target to AmountPerDayFragment and reads all three number fields through
 * readNumber. Only when all three parse does it write the profile, using the view model's current
 * usage method and scale unit, and then navigate. Every field is read before the null check, so
 * each invalid field shows its error at once, not only the first one.
 */
package com.callenor.quitweed.setup;

import android.view.View;
import android.widget.EditText;

import androidx.navigation.fragment.NavHostFragment;

import com.callenor.quitweed.R;
import com.callenor.quitweed.setup.SetupMode;
import com.callenor.quitweed.setup.apd.AmountPerDayFragment;
import com.google.android.material.textfield.TextInputLayout;

import app.setup.ActionAmountPerDayFragmentToQuitDateFragment;
import app.setup.ScaleUnit;
import app.setup.SetupViewModel;
import app.setup.UsageMethod;

import prefs.AppPreferences;

/**
 * Click of a setup screen's next button. Kind 5 is the amount-per-day screen: it saves the profile
 * (doses per day, amount per dose, cost per unit, usage method and scale unit), then goes on to the
 * quit date while onboarding, or back to settings in update mode. A field that is empty or not a
 * number shows its error and nothing is saved.
 */
public final class SetupNextClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public SetupNextClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        AmountPerDayFragment fragment = (AmountPerDayFragment) target;
        Float dosesPerDay = readNumber(fragment, fragment.dosesPerDayInput);
        Float amountPerDose = readNumber(fragment, fragment.amountPerDoseInput);
        Float costPerUnit = readNumber(fragment, fragment.costPerUnitInput);
        if (dosesPerDay == null || amountPerDose == null || costPerUnit == null) {
            return;
        }
        SetupViewModel viewModel = fragment.getViewModel();
        // commit writes synchronously, so the values are stored before the screen changes. The
        // casts assume perDayState and perUnitState hold non-null UsageMethod and ScaleUnit
        // values.
        AppPreferences.getPreferences().edit()
                .putFloat("QW_KEY_DOSES_PER_DAY", dosesPerDay)
                .putFloat("QW_KEY_AMOUNT_PER_DOSE", amountPerDose)
                .putFloat("QW_KEY_COST_PER_UNIT", costPerUnit)
                .putInt("QW_KEY_USAGE_METHOD_ID", ((UsageMethod) viewModel.perDayState.getValue()).id)
                .putInt("QW_KEY_SCALE_UNIT_ID", ((ScaleUnit) viewModel.perUnitState.getValue()).id)
                .commit();
        // Any mode other than ONBOARDING takes the settings route.
        if (fragment.getSetupMode() == SetupMode.ONBOARDING) {
            NavHostFragment.findNavController(fragment)
                    .navigate(new ActionAmountPerDayFragmentToQuitDateFragment(SetupMode.ONBOARDING));
        } else {
            NavHostFragment.findNavController(fragment)
                    .navigate(R.id.action_amountPerDayFragment_to_settingsFragment, null, null);
        }
    }

    /** The field's number, or null after showing the field's error when it is empty or unreadable. */
    private static Float readNumber(AmountPerDayFragment fragment, TextInputLayout input) {
        EditText editText = input.getEditText();
        // A missing field or null text reads as nothing, which fails parsing like any other
        // non-number.
        String text = editText == null || editText.getText() == null ? "" : editText.getText().toString().trim();
        try {
            // Float.parseFloat accepts signs, exponents such as "2e1" (20) and the words NaN and
            // Infinity. Only text it rejects counts as an error.
            float value = Float.parseFloat(text);
            // Clears any error left from an earlier failed attempt.
            input.setError(null);
            return value;
        } catch (NumberFormatException e) {
            input.setError(fragment.getString(R.string.setup_error_number));
            return null;
        }
    }
}
