// Stand-in for the Mobile Ads SDK (its artifact holds no classes here); it serves no ad.
package o3;

/** Banner size in dp. */
public final class AdSize {
    public static final AdSize INVALID = new AdSize(0, 0);
    public static final AdSize DEFAULT_SIZE = new AdSize(320, 50);

    public final int width;
    public final int height;
    public boolean autoHeight;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
