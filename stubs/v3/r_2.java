// Stand-in for the Mobile Ads SDK (its artifact holds no classes here); it serves no ad.
package v3;

/** Client-side holder of the ads flag reader. */
public final class r_2 {
    public static final r_2 d = new r_2();

    public final FlagReader c = new FlagReader();

    /** Reads a flag; no flag of the ads client is switched on here. */
    public static final class FlagReader {
        public Object a(Object flag) {
            return Boolean.FALSE;
        }
    }
}
