package app.ui.radio;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.callenor.quitweed.R;

import m.i0_2;

import r0.b_2;

import w4.h_2;

import x5.n_2;

/**
 * Custom RadioButton with proper tinting via MaterialThemeColors
 */
// implement material themed RadioButton
public final class ThemedRadioButton extends i0_2 {
    /**
     * Array with set states
     */
    public final static int[][] STATE_SETS = {
            {android.R.attr.state_enabled, android.R.attr.state_checked},
            {android.R.attr.state_enabled, -android.R.attr.state_checked},
            {-android.R.attr.state_enabled, android.R.attr.state_checked},
            {-android.R.attr.state_enabled, -android.R.attr.state_checked},
    };
    // a tint list to avoid creating new ones
    public ColorStateList tintList;
    // a flag indicating if we're using material theme colors
    public boolean useMaterialThemeColors;

    public ThemedRadioButton(Context context, AttributeSet attrs) {
        // The context given to the superclass is the result of k6.a_2.a. The local context is then
        // replaced by getContext(), so attributes resolve against the context the view holds.
        super(
                k6.a_2.a(
                        context,
                        attrs,
                        R.attr.radioButtonStyle,
                        R.style.Widget_MaterialComponents_CompoundButton_RadioButton),
                attrs);
        // Get the context
        context = getContext();
        // Get attributes
        TypedArray attributes =
                n_2.e(
                        context,
                        attrs,
                        f5.a_2.x,
                        R.attr.radioButtonStyle,
                        R.style.Widget_MaterialComponents_CompoundButton_RadioButton);
        // Index 0 is passed to b_2.c only when set. Index 1 falls back to false.
        if (attributes.hasValue(0)) {
            b_2.c(
                    this,
                    com.google.android.gms.internal.play_billing.i0_2.h(context, attributes, 0));
        }
        this.useMaterialThemeColors = attributes.getBoolean(1, false);
        // Close the attributes
        attributes.recycle();
    }

    // Get mentioned tint list
    private ColorStateList getMaterialThemeColorsTintList() {
        // Built once and cached, so theme colors that change later are not picked up.
        if (tintList == null) {
            int[] colorStates = new int[4];
            int checkedColor =
                    h_2.v(
                            this, R.attr.colorControlActivated);
            int uncheckedColor =
                    h_2.v(this, R.attr.colorOnSurface);
            int surfaceColor =
                    h_2.v(this,
                            R.attr.colorSurface);
            // Entries follow STATE_SETS row order: enabled and checked at alpha 1, enabled and
            // unchecked at 0.54, both disabled states at 0.38. Each is computed by h_2.G from the
            // surface color.
            colorStates[0] = h_2.G(surfaceColor, 1f, checkedColor);
            colorStates[1] = h_2.G(surfaceColor, 0.54f, uncheckedColor);
            colorStates[2] = h_2.G(surfaceColor, 0.38f, uncheckedColor);
            colorStates[3] = h_2.G(surfaceColor, 0.38f, uncheckedColor);
            tintList = new ColorStateList(STATE_SETS, colorStates);
        }
        return tintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reapplies on attach only when the flag is set and b_2.a(this) returns null.
        if (useMaterialThemeColors && b_2.a(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean themeColors) {
        this.useMaterialThemeColors = themeColors;
        if (themeColors) {
            b_2.c(this, getMaterialThemeColorsTintList());
        } else {
            // Clears the view's list but keeps the cached tintList for later reuse.
            b_2.c(this, null);
        }
    }
}
