// Stand-in for the Mobile Ads SDK (its artifact holds no classes here); it serves no ad.
package o3;

/** Error reported when an ad could not be loaded. */
public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message=" + message + "}";
    }
}
