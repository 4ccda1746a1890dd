/*
 * Exposes one public static array of integer ids, shared by every reader.
 */
package app.theme;

public abstract class ThemeAttrs {

    // attribute resource ids
    public static final int[] attributes = {16842948, 16842987, 16842993, 2130969083, 2130969084, 2130969085, 2130969086,
            2130969087, 2130969250, 2130969585, 2130969656, 2130969671};
}
