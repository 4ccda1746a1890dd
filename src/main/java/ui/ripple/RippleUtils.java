/*
 * Static helpers that derive ripple colors from a ColorStateList by doubling each color's alpha,
 * capped at 255. They also warn about a transparent default ripple color on API 27 and below, and
 * test whether a state set combines enabled with an active state. PRESSED_STATE and FOCUSED_STATE
 * are assigned in the static block at the end of the class, so they are set before any method
 * reads them.
 */
package ui.ripple;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.util.StateSet;

import colors.ColorTools;

public abstract class RippleUtils {

    public static final int[] PRESSED_STATE;
    public static final int[] FOCUSED_STATE;

    public static final int[] SELECTED_PRESSED_STATE = new int[]{
            android.R.attr.state_selected, android.R.attr.state_pressed};
    public static final int[] SELECTED_STATE = new int[]{android.R.attr.state_selected};

    public static final int[] ENABLED_PRESSED_STATE = new int[]{
            android.R.attr.state_enabled, android.R.attr.state_pressed};

    public static final String TAG = RippleUtils.class.getSimpleName();

    /**
     * Builds a three-entry list in the order selected, focused, then StateSet.NOTHING, which
     * matches any state. ColorStateList returns the first matching entry, so a view that is both
     * selected and focused gets the selected color. The selected entry's color comes from the
     * selected+pressed lookup, and the catch-all entry uses the pressed color.
     */
    public static ColorStateList createRippleColors(ColorStateList colorStateList) {
        int[] colors = new int[3];
        int[][] states = new int[3][];

        int i = 0;
        states[i] = SELECTED_STATE;
        colors[i] = getRippleColorForState(colorStateList, SELECTED_PRESSED_STATE);
        i++;

        states[i] = FOCUSED_STATE;
        colors[i] = getRippleColorForState(colorStateList, states[i]);
        i++;

        states[i] = StateSet.NOTHING;
        colors[i] = getRippleColorForState(colorStateList, PRESSED_STATE);

        return new ColorStateList(states, colors);
    }

    /**
     * A null list yields transparent, whose alpha 0 stays 0. Otherwise the state's color has its
     * alpha doubled: alpha 64 becomes 128, and 200 becomes 400, capped at 255.
     */
    public static int getRippleColorForState(ColorStateList colorStateList, int[] state) {
        int color =
                colorStateList != null ? colorStateList.getColorForState(state, colorStateList.getDefaultColor()) : Color.TRANSPARENT;

        int alpha = Math.min(2 * Color.alpha(color), 255);
        return ColorTools.withAlpha(color, alpha);
    }

    /**
     * A null input becomes a fully transparent list. On API 27 and below the method only logs a
     * warning when the default color is fully transparent but the enabled+pressed color is not.
     * The input is always returned unchanged.
     */
    public static ColorStateList sanitizeRippleColor(ColorStateList rippleColor) {
        if (rippleColor == null) {
            return ColorStateList.valueOf(Color.TRANSPARENT);
        }

        if (Build.VERSION.SDK_INT <= 27) {
            int defaultColor = rippleColor.getDefaultColor();
            if (Color.alpha(defaultColor) == 0) {
                int enabledColor = rippleColor.getColorForState(ENABLED_PRESSED_STATE, 0);
                if (Color.alpha(enabledColor) != 0) {
                    Log.w(
                            TAG,
                            "Use a non-transparent color for the default color as it will be used to finish"
                                    + " ripple animations.");
                }
            }
        }
        return rippleColor;
    }

    /**
     * Returns true only when the set contains state_enabled and at least one of focused, pressed
     * or hovered. For example, {enabled, pressed} is true, {pressed} is false, and an empty set is
     * false.
     */
    public static boolean hasEnabledActiveState(int[] stateSet) {
        boolean hasEnabled = false;
        boolean hasActiveState = false;
        for (int i : stateSet) {
            if (i == android.R.attr.state_enabled) {
                hasEnabled = true;
            } else if (i == android.R.attr.state_focused
                    || i == android.R.attr.state_pressed
                    || i == android.R.attr.state_hovered) {
                hasActiveState = true;
            }
        }
        return hasEnabled && hasActiveState;
    }

    static {
        // Runs once at class initialization to assign the two final arrays declared without
        // initializers at the top.
        int[] iArr = new int[1];
        iArr[0] = android.R.attr.state_pressed;
        PRESSED_STATE = iArr;
        int[] iArr2 = new int[1];
        iArr2[0] = android.R.attr.state_focused;
        FOCUSED_STATE = iArr2;
    }

}
