// Stand-in for the Mobile Ads SDK (its artifact holds no classes here); it serves no ad.
package z3;

import android.util.Log;

/** Logger of the ads client. */
public final class g_2 {
    private static final String TAG = "Ads";

    private g_2() {
    }

    public static void b(String message) {
        Log.d(TAG, message);
    }

    public static void e(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void h(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void i(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}
