/*
 * Stateless helpers: a string lookup through the stored application context, which works only
 * after the application's onCreate has run, and one hash-combining step.
 */
package app.coroutine;

import com.callenor.quitweed.QuitWeedApplication;

import runtime.Intrinsics;

/** String resources of the app context, and the hash step of Kotlin data classes. */
public final class ResourceLoader {
    private ResourceLoader() {
    }

    public static String getString(int resId, String expression) {
        String string = QuitWeedApplication.applicationContext().getResources().getString(resId);
        Intrinsics.checkNotNullExpressionValue(expression, string);
        return string;
    }

    /**
     * Integer.hashCode of an int is the int itself, so value 7, accumulator 3 and multiplier 31
     * give (3 + 7) * 31 = 310. A result past the int range wraps around.
     */
    public static int combineHash(int value, int accumulator, int multiplier) {
        return (accumulator + Integer.hashCode(value)) * multiplier;
    }
}
