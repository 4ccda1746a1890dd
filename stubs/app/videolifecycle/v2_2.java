// Stand-in for the Mobile Ads SDK (its artifact holds no classes here); it serves no ad.
package app.videolifecycle;

/** Parcel of a request configuration. */
public final class v2_2 {
    public final o3.n_2 configuration;

    public v2_2(o3.n_2 configuration) {
        this.configuration = configuration;
    }
}
