package app.ui.radio;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.callenor.quitweed.R;

import androidx.appcompat.widget.AppCompatRadioButton;

import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.color.MaterialColors;

import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

/**
 * Custom RadioButton with proper tinting via MaterialThemeColors
 */
// implement material themed RadioButton
public final class ThemedRadioButton extends AppCompatRadioButton {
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
        // The context given to the superclass is the result of MaterialThemeOverlay.wrap. The local context is then
        // replaced by getContext(), so attributes resolve against the context the view holds.
        super(
                MaterialThemeOverlay.wrap(
                        context,
                        attrs,
                        R.attr.radioButtonStyle,
                        R.style.Widget_MaterialComponents_CompoundButton_RadioButton),
                attrs);
        // Get the context
        context = getContext();
        // Get attributes
        TypedArray attributes =
                ThemeEnforcement.obtainStyledAttributes(
                        context,
                        attrs,
                        R.styleable.MaterialRadioButton,
                        R.attr.radioButtonStyle,
                        R.style.Widget_MaterialComponents_CompoundButton_RadioButton);
        // The button tint is passed to setButtonTintList only when set. useMaterialThemeColors falls back to false.
        if (attributes.hasValue(R.styleable.MaterialRadioButton_buttonTint)) {
            CompoundButtonCompat.setButtonTintList(
                    this,
                    MaterialResources.getColorStateList(context, attributes, R.styleable.MaterialRadioButton_buttonTint));
        }
        this.useMaterialThemeColors = attributes.getBoolean(R.styleable.MaterialRadioButton_useMaterialThemeColors, false);
        // Close the attributes
        attributes.recycle();
    }

    // Get mentioned tint list
    private ColorStateList getMaterialThemeColorsTintList() {
        // Built once and cached, so theme colors that change later are not picked up.
        if (tintList == null) {
            int[] colorStates = new int[4];
            int checkedColor =
                    MaterialColors.getColor(
                            this, R.attr.colorControlActivated);
            int uncheckedColor =
                    MaterialColors.getColor(this, R.attr.colorOnSurface);
            int surfaceColor =
                    MaterialColors.getColor(this,
                            R.attr.colorSurface);
            // Entries follow STATE_SETS row order: enabled and checked at alpha 1, enabled and
            // unchecked at 0.54, both disabled states at 0.38. Each is computed by MaterialColors.layer from the
            // surface color.
            colorStates[0] = MaterialColors.layer(surfaceColor, checkedColor, 1f);
            colorStates[1] = MaterialColors.layer(surfaceColor, uncheckedColor, 0.54f);
            colorStates[2] = MaterialColors.layer(surfaceColor, uncheckedColor, 0.38f);
            colorStates[3] = MaterialColors.layer(surfaceColor, uncheckedColor, 0.38f);
            tintList = new ColorStateList(STATE_SETS, colorStates);
        }
        return tintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reapplies on attach only when the flag is set and getButtonTintList(this) returns null.
        if (useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean themeColors) {
        this.useMaterialThemeColors = themeColors;
        if (themeColors) {
            CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            // Clears the view's list but keeps the cached tintList for later reuse.
            CompoundButtonCompat.setButtonTintList(this, null);
        }
    }
}
