/*
 * Flow collector that rebuilds the amount-per-day screen's input hints whenever the usage method
 * or the scale unit changes; any other kind just records each emitted value. Each hint mixes both
 * selections, so item reads the current unit from perUnitState and unit reads the current method
 * from perDayState. A hint field that is still null makes the handler throw an
 * uninitialized-property error, so collection must start only after the fragment has bound its
 * inputs.
 */
package app.setup;

import android.content.Context;

import app.setup2.Currencies;
import app.setup2.Currency;

import com.callenor.quitweed.QuitWeedApplication;
import com.google.android.material.textfield.TextInputLayout;
import com.callenor.quitweed.R;
import com.callenor.quitweed.setup.apd.AmountPerDayFragment;

import java.util.Arrays;
import java.util.Locale;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.text.CharsKt;

import runtime.Intrinsics;

/**
 * kind picks the handler: 0 for a usage method, 1 for a scale unit, any other value to store into
 * an AtomicReference.
 */
public final class SetupHintUpdater implements FlowCollector<Object> {

    public final int kind;
    public final Object target;

    public SetupHintUpdater(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object emit(Object value, Continuation completion) {
        switch (kind) {
            case 0 -> {
                item((UsageMethod) value, (AmountPerDayFragment) target);
            }
            case 1 -> {
                unit((ScaleUnit) value, (AmountPerDayFragment) target);
            }
            default -> {
                ((AtomicReference) target).set(value);
            }
        }
        // Returns Unit without suspending, for every kind.
        return Unit.INSTANCE;
    }

    public static void item(UsageMethod item, AmountPerDayFragment target) {
        TextInputLayout amountPerDayInput = target.dosesPerDayInput;
        if (amountPerDayInput != null) {
            // Gives for example "Hits <per_day text>" for a pluralName of "hits". dosesPerDayInput
            // is set before amountPerDoseInput is checked, so a missing second field throws after
            // the first hint has already changed.
            amountPerDayInput.setHint(String.format("%s %s", Arrays.copyOf(
                new Object[] {capitalize(item.pluralName, Locale.ROOT),
                    target.getString(R.string.per_day)}, 2)));

            TextInputLayout amountPerHitInput = target.amountPerDoseInput;
            if (amountPerHitInput != null) {
                // The unit part comes from the view model, not from item, for example "Grams <per
                // text> Hit" for unit "grams" and method singular "hit".
                amountPerHitInput.setHint(String.format("%s %s %s", Arrays.copyOf(
                    new Object[] {capitalize(((ScaleUnit) target.getViewModel().perUnitState.getValue()).pluralName, Locale.ROOT),
                        target.getString(R.string.per),
                        capitalize(item.singularName, Locale.ROOT)}, 3)));
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("amountPerDoseInput");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dosesPerDayInput");
        throw null;
    }

    public static void unit(ScaleUnit item, AmountPerDayFragment target) {
        TextInputLayout amountPerHitInput = target.amountPerDoseInput;
        if (amountPerHitInput == null) {
            Intrinsics.throwUninitializedPropertyAccessException("amountPerDoseInput");
            throw null;
        }
        // Mirrors the second hint in item, but here the unit comes from the emitted value and the
        // method from perDayState.
        amountPerHitInput.setHint(String.format("%s %s %s",
            Arrays.copyOf(new Object[] {capitalize(item.pluralName, Locale.ROOT),
                target.getString(R.string.per),
                capitalize(((UsageMethod) target.getViewModel().perDayState.getValue()).singularName, Locale.ROOT)}, 3))
        );
        // The cost hint capitalizes with the default locale, while the others use Locale.ROOT; the
        // currency index defaults to 0 when the preference is absent.
        TextInputLayout costPerUnitInput = target.costPerUnitInput;
        if (costPerUnitInput != null) {
            // The currency is the one saved in the default preferences.
            costPerUnitInput.setHint(String.format("%s %s (%s)", Arrays.copyOf(
                new Object[] {target.getString(R.string.cost_per),
                    capitalize(item.singularName, Locale.getDefault()),
                    ((Currency) Currencies.CURRENCIES.get(QuitWeedApplication.applicationContext()
                        .getSharedPreferences("QW_KEY_DEFAULT_PREFS", Context.MODE_PRIVATE)
                        .getInt("QW_KEY_CURRENCY_FULL", 0))).symbol}, 3)));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("costPerUnitInput");
        throw null;
    }

    // Upper-cases the first character of the text for the given locale.
    private static String capitalize(String text, Locale locale) {
        // Empty text is returned unchanged; otherwise only a lowercase first character changes,
        // for example "gram" becomes "Gram" and "Gram" stays as it is.
        if (text.length() > 0) {
            char first = text.charAt(0);
            String head;
            if (Character.isLowerCase(first)) {
                // titlecase returns a String because some letters titlecase to more than one
                // character.
                head = CharsKt.titlecase(first, locale);
            } else {
                head = String.valueOf(first);
            }
            return head + text.substring(1);
        }
        return text;
    }
}
