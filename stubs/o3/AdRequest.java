// Stand-in for the Mobile Ads SDK (its artifact holds no classes here); it serves no ad.
package o3;

/** An ad request built from an AdRequestBuilder. */
public class AdRequest {
    /**
     * Ignores the builder; the SDK's AdRequest keeps its settings.
     */
    public AdRequest(AdRequestBuilder builder) {
    }
}
