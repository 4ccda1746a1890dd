/*
 * Models one savings milestone: a raw target count that is scaled by the user's chosen weight unit
 * or currency denomination and turned into seconds after the quit date, a completion percentage
 * and a display sentence. Every result except the name is recomputed from shared preferences on
 * each call, so a change in the settings shows up at the next call. amountToAchieve divides the
 * seconds in a day by the daily rate of the tracked quantity and multiplies by scaledUnits.
 * percentComplete then compares the elapsed time since quitting against that figure.
 */
package app.achievements;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.NoWhenBranchMatchedException;

import com.callenor.quitweed.QuitWeedApplication;
import com.callenor.quitweed.R;
import com.callenor.quitweed.achievements.AchievementType;

import app.coroutine.ResourceLoader;

import app.setup2.Currencies;
import app.setup2.Currency;

import prefs.AppPreferences;

import runtime.Intrinsics;

import app.setup.ScaleUnit;
import app.setup.ScaleUnits;
import app.setup.UsageMethod;
import app.setup.UsageMethods;

import java.text.NumberFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class Achievement {
    /**
     * Target before any scaling; scaledUnits multiplies it by the selected unit or denomination.
     */
    public final int _unitsToAchieve;
    public final AchievementType achievementType;
    public final int imageResourceId;
    public final int nameResourceId;
    /**
     * Seconds in one day, used to turn a daily rate into seconds per unit.
     */
    public final double secondsPerDay;
    public final String name;

    public Achievement(int nameResourceId, AchievementType achievementType, int imageResourceId, int unitsToAchieve) {
        Intrinsics.checkNotNullParameter("achievementType", achievementType);
        this.nameResourceId = nameResourceId;
        this.achievementType = achievementType;
        this.imageResourceId = imageResourceId;
        this._unitsToAchieve = unitsToAchieve;
        this.secondsPerDay = 86400.0d;
        // The display name is resolved once here, and the stored string is used from then on.
        this.name = ResourceLoader.getString(nameResourceId, "QuitWeedApplication.appl…getString(nameResourceId)");
    }

    /**
     * Ordinal 0 multiplies the target by the selected weight unit and ordinal 1 by the selected
     * currency denomination; any other type returns it unchanged. For example, a target of 5 with
     * GRAM250 gives 1250.
     */
    public final int scaledUnits() {
        int units = this._unitsToAchieve;
        switch (this.achievementType.ordinal()) {
            case 0: {
                List list = ScaleUnits.SCALE_UNITS;
                SharedPreferences prefs = QuitWeedApplication.applicationContext().getSharedPreferences("QW_KEY_DEFAULT_PREFS", Context.MODE_PRIVATE);
                Intrinsics.checkNotNullExpressionValue("QuitWeedApplication.appl…xt.MODE_PRIVATE\n        )", prefs);
                // The stored id is used directly as a list index. When no id is saved, the default
                // 0 picks the first scale unit.
                ScaleUnit scaleUnit = (ScaleUnit) list.get(prefs.getInt("QW_KEY_SCALE_UNIT_ID", 0));
                // Dereferences the entry, so a null list element throws here instead of inside the
                // switch.
                scaleUnit.getClass();
                switch (scaleUnit.scaleUnitWeight) {
                    case GRAM:
                        return units;
                    case GRAM10:
                        units *= 10;
                        return units;
                    case GRAM250:
                        return units * 250;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            }
            case 1: {
                List list = Currencies.CURRENCIES;
                SharedPreferences prefs = QuitWeedApplication.applicationContext().getSharedPreferences("QW_KEY_DEFAULT_PREFS", Context.MODE_PRIVATE);
                Intrinsics.checkNotNullExpressionValue("QuitWeedApplication.appl…xt.MODE_PRIVATE\n        )", prefs);
                // Same index-into-list lookup as above, using the saved currency id with a default
                // of the first currency.
                Currency currency = (Currency) list.get(prefs.getInt("QW_KEY_CURRENCY_FULL", 0));
                currency.getClass();
                switch (currency.strength) {
                    case DOLLAR:
                        return units;
                    case DOLLAR5:
                        return units * 5;
                    case DOLLAR10:
                        units *= 10;
                        return units;
                    case DOLLAR20:
                        // For example, a target of 3 with a twenty-unit denomination yields 60.
                        return units * 20;
                    case DOLLAR100:
                        return units * 100;
                    case DOLLAR1000:
                        return units * 1000;
                    case DOLLAR5000:
                        return units * 5000;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            }
            default:
                return units;
        }
    }

    // Seconds after the quit date at which this achievement is reached.
    public final long amountToAchieve() {
        // Doses per day is read for every type, so all three kinds throw if that setting is
        // absent.
        Float amount = AppPreferences.getDosesPerDay();
        Intrinsics.checkNotNull(amount);
        float floatValue = amount.floatValue();
        // A stored value of -1 means "not set". It is mapped to null so that the next check throws
        // instead of computing with -1.
        float f = AppPreferences.getPreferences().getFloat("QW_KEY_AMOUNT_PER_DOSE", -1.0f);
        Float costPerUnit = null;
        Float amountPerDose;
        if (f == -1.0f) {
            amountPerDose = null;
        } else {
            amountPerDose = f;
        }
        Intrinsics.checkNotNull(amountPerDose);
        // Quantity consumed per day: amount per dose times doses per day, e.g. 0.5 × 4 = 2.
        float f2 = amountPerDose * floatValue;
        double secondsPerDay = this.secondsPerDay;
        double d;
        int units;
        switch (this.achievementType.ordinal()) {
            // Seconds per dose avoided. At 4 doses a day, that is 86400 / 4 = 21600, so a target
            // of 10 gives 216000 s, or 2.5 days.
            case 2: {
                Float amount2 = AppPreferences.getDosesPerDay();
                Intrinsics.checkNotNull(amount2);
                d = secondsPerDay / amount2.floatValue();
                units = scaledUnits();
                break;
            }
            case 0:
                // Seconds per unit of amount. At 2 units a day that is 43200, so a scaled target
                // of 250 gives 10,800,000 s.
                d = secondsPerDay / f2;
                units = scaledUnits();
                break;
            case 1: {
                // Cost per unit uses the same -1 sentinel and throws if it is unset.
                float cost = AppPreferences.getPreferences().getFloat("QW_KEY_COST_PER_UNIT", -1.0f);
                if (cost != -1.0f) {
                    costPerUnit = cost;
                }
                Intrinsics.checkNotNull(costPerUnit);
                // Money spent per day is the cost per unit times the daily amount. At a cost of 10
                // and 2 units a day that is 20, so d = 4320 and a scaled target of 100 gives
                // 432000 s.
                d = secondsPerDay / (costPerUnit * f2);
                units = scaledUnits();
                break;
            }
            default:
                throw new NoWhenBranchMatchedException();
        }
        // The cast truncates toward zero. A zero daily rate makes d infinite, and the cast then
        // saturates to Long.MAX_VALUE for a positive target.
        return (long) (d * units);
    }

    public final String describe() {
        // Locale-aware integer formatting with grouping, so 10000 prints as "10,000" in an English
        // locale.
        NumberFormat instance = NumberFormat.getNumberInstance(Locale.getDefault());
        instance.setMaximumFractionDigits(0);
        instance.setGroupingUsed(true);
        switch (this.achievementType) {
            case DOSES_AVOIDED: {
                List list = UsageMethods.USAGE_METHODS;
                SharedPreferences prefs = QuitWeedApplication.applicationContext().getSharedPreferences("QW_KEY_DEFAULT_PREFS", Context.MODE_PRIVATE);
                Intrinsics.checkNotNullExpressionValue("QuitWeedApplication.appl…xt.MODE_PRIVATE\n        )", prefs);
                // The usage method is taken from the saved index, defaulting to the first entry.
                UsageMethod usageMethod = (UsageMethod) list.get(prefs.getInt("QW_KEY_USAGE_METHOD_ID", 0));
                String count = instance.format(Integer.valueOf(scaledUnits()));
                String string = String.format(ResourceLoader.getString(R.string.achievement_doses_general,
                        "QuitWeedApplication.appl…                        )"),
                        Arrays.copyOf(new Object[]{count, scaledUnits() != 1 ? usageMethod.pluralName : usageMethod.singularName}, 2));
                Intrinsics.checkNotNullExpressionValue("format(format, *args)", string);
                return string;
            }
            case AMOUNT_AVOIDED: {
                // The weight unit and the usage method fill the unit and product slots of the
                // amount template.
                ScaleUnit scaleUnit = AppPreferences.getScaleUnit();
                UsageMethod usageMethod = AppPreferences.getUsageMethod();
                String count = instance.format(Integer.valueOf(scaledUnits()));
                String string = String.format(ResourceLoader.getString(R.string.achievement_amount_general,
                        "QuitWeedApplication.appl…                        )"),
                        Arrays.copyOf(new Object[]{count, scaledUnits() != 1 ? scaleUnit.pluralName : scaleUnit.singularName, usageMethod.productName}, 3));
                Intrinsics.checkNotNullExpressionValue("format(format, *args)", string);
                return string;
            }
            case MONEY_SAVED: {
                Object[] objArr = new Object[2];
                objArr[0] = instance.format(Integer.valueOf(scaledUnits()));
                String format = ResourceLoader.getString(R.string.achievement_money_general,
                        "QuitWeedApplication.appl…                        )");
                List list = Currencies.CURRENCIES;
                SharedPreferences prefs = QuitWeedApplication.applicationContext().getSharedPreferences("QW_KEY_DEFAULT_PREFS", Context.MODE_PRIVATE);
                Intrinsics.checkNotNullExpressionValue("QuitWeedApplication.appl…xt.MODE_PRIVATE\n        )", prefs);
                // The currency's name becomes the second format argument, after the formatted
                // amount.
                objArr[1] = ((Currency) list.get(prefs.getInt("QW_KEY_CURRENCY_FULL", 0))).name;
                String string = String.format(format, Arrays.copyOf(objArr, 2));
                Intrinsics.checkNotNullExpressionValue("format(format, *args)", string);
                return string;
            }
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Compares only the four constructor inputs. The name and the day length are derived from
     * them, so they add nothing to the comparison.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Achievement)) {
            return false;
        }
        Achievement achievement = (Achievement) obj;
        return this.nameResourceId == achievement.nameResourceId && this.achievementType == achievement.achievementType && this.imageResourceId == achievement.imageResourceId && this._unitsToAchieve == achievement._unitsToAchieve;
    }

    @Override
    public final int hashCode() {
        // Hashes the same four fields that equals compares, which keeps the two consistent.
        int hash = Integer.hashCode(this.nameResourceId) * 31;
        int hash2 = (this.achievementType.hashCode() + hash) * 31;
        int hash3 = ResourceLoader.combineHash(this.imageResourceId, hash2, 31);
        return Integer.hashCode(this._unitsToAchieve) + hash3;
    }

    public final long percentComplete() {
        // A zero target counts as already complete, which also keeps the division below from
        // dividing by zero.
        if (amountToAchieve() == 0) {
            return 100;
        }
        // Elapsed seconds over target seconds, capped at 100. For example, 43200 of 172800 gives
        // 25. The target is computed twice, once per call.
        return Math.min(100, (long) ((((double) AppPreferences.secondsSinceQuit()) / ((double) amountToAchieve())) * ((double) 100)));
    }

    @Override
    public final String toString() {
        // Lists the same fields that equals uses.
        return "Achievement(nameResourceId=" + this.nameResourceId + ", achievementType=" + this.achievementType + ", imageResourceId=" + this.imageResourceId + ", _unitsToAchieve=" + this._unitsToAchieve + ")";
    }
}
