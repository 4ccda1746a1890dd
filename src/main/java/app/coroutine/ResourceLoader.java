package app.coroutine;

import com.callenor.quitweed.QuitWeedApplication;

import runtime.Intrinsics;

/** String resources of the app context, and the hash step of Kotlin data classes, under the names the callers use. */
public final class ResourceLoader {
    private ResourceLoader() {
    }

    public static String getString(int resId, String expression) {
        String string = QuitWeedApplication.applicationContext().getResources().getString(resId);
        Intrinsics.checkNotNullExpressionValue(expression, string);
        return string;
    }

    public static String b(int resId, String expression) {
        return getString(resId, expression);
    }

    public static String getAppString(int resId, String expression) {
        return getString(resId, expression);
    }

    public static int combineHash(int value, int accumulator, int multiplier) {
        return (accumulator + Integer.hashCode(value)) * multiplier;
    }

    public static int a(int value, int accumulator, int multiplier) {
        return combineHash(value, accumulator, multiplier);
    }

    public static int hashAccumulate(int value, int accumulator, int multiplier) {
        return combineHash(value, accumulator, multiplier);
    }
}
