// Stand-in for the Mobile Ads SDK (its artifact holds no classes here); it serves no ad.
package app.videolifecycle;

import android.content.Context;

import java.util.ArrayList;

/**
 * Settings manager of the ads client: a is the lock of b (initialising) and c (initialised), d the
 * lock of the set-up, e the queued initialisation listeners, f the remote manager, h the request
 * configuration.
 */
public final class j2_2 {
    private static final j2_2 INSTANCE = new j2_2();

    public final Object a = new Object();
    public boolean b;
    public boolean c;
    public final Object d = new Object();
    public final ArrayList<Object> e = new ArrayList<>();
    public Object f;
    public final Object h = new o3.n_2();

    public static j2_2 d() {
        return INSTANCE;
    }

    /** Binds the remote manager; here a local one that drops every call. */
    public void b(Context context) {
        if (f == null) {
            f = new c1_2();
        }
    }

    /** Reports the status of a finished initialisation; there is no listener to report to here. */
    public void c() {
    }

    /** Initialises: there is no ad service, so initialisation ends at once with the queue cleared. */
    public void f(Context context) {
        synchronized (a) {
            b = false;
            c = true;
            e.clear();
        }
    }
}
