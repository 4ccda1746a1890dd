// Stand-in for the Mobile Ads SDK (its artifact holds no classes here); it serves no ad.
package o3;

/** Builder of an ad request; the app sets nothing on it. */
public class AdRequestBuilder {
    public AdRequestBuilder() {
    }
}
