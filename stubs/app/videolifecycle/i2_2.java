// Stand-in for the Mobile Ads SDK (its artifact holds no classes here); it serves no ad.
package app.videolifecycle;

/** Initialisation listener of the settings manager. */
public final class i2_2 {
    public final j2_2 manager;

    public i2_2(j2_2 manager) {
        this.manager = manager;
    }
}
