/*
 * Reads values the setup screens stored; each method opens the preferences afresh and applies its
 * own default when a key is missing.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.setup.ScaleUnit;
import app.setup.ScaleUnits;
import app.setup.UsageMethod;
import app.setup.UsageMethods;
import com.callenor.quitweed.QuitWeedApplication;

/** Readers of the app's preferences file QW_KEY_DEFAULT_PREFS. */
public final class AppPreferences {
    private AppPreferences() {
    }

    public static SharedPreferences getPreferences() {
        return QuitWeedApplication.applicationContext().getSharedPreferences("QW_KEY_DEFAULT_PREFS", Context.MODE_PRIVATE);
    }

    /** Doses per day, or null while it is not set. */
    public static Float getDosesPerDay() {
        float dosesPerDay = getPreferences().getFloat("QW_KEY_DOSES_PER_DAY", -1.0f);
        // The -1 default marks an unset value, so a stored -1 also reads back as null.
        return dosesPerDay == -1.0f ? null : dosesPerDay;
    }

    /** Whole seconds from the stored quit date to now. */
    public static long secondsSinceQuit() {
        // Integer division truncates: 90,500 ms elapsed gives 90 seconds.
        return getElapsedMillis() / 1000;
    }

    public static long getElapsedMillis() {
        return System.currentTimeMillis() - getPreferences().getLong("QW_KEY_QUIT_DATE", -1L);
    }

    public static ScaleUnit getScaleUnit() {
        // The stored id is an index into the list; when no id is stored, index 0, the first unit,
        // is used.
        return ScaleUnits.SCALE_UNITS.get(getPreferences().getInt("QW_KEY_SCALE_UNIT_ID", 0));
    }

    public static UsageMethod getUsageMethod() {
        return UsageMethods.USAGE_METHODS.get(getPreferences().getInt("QW_KEY_USAGE_METHOD_ID", 0));
    }
}
