// Stand-in for the Mobile Ads SDK (its artifact holds no classes here); it serves no ad.
package app.videolifecycle;

/** Remote settings manager of the ads client; nothing is remote here, so each call is dropped. */
public final class c1_2 {
    public void u1(Object initializationListener) {
    }

    public void x1(Object adapterStatusHolder) {
    }

    public void s2(Object requestConfiguration) {
    }
}
