// Stand-in for the Mobile Ads SDK (its artifact holds no classes here); it serves no ad.
package app.videolifecycle;

import android.content.Context;

/** Runs the settings manager's initialisation on an executor. */
public final class h2_2 implements Runnable {
    private final j2_2 manager;
    private final Context context;
    private final int kind;

    public h2_2(j2_2 manager, Context context, int kind) {
        this.manager = manager;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        manager.f(context);
    }
}
