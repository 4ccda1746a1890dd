/*
 * Tints colors for surfaces raised above the screen, using theme attributes and display density
 * read once at construction. The constructor resolves the overlay flag, overlay color, accent
 * color and surface color from the context theme. elevatedColor then blends the overlay color over
 * a given color with an alpha that grows with elevation, adds a faint accent layer, and restores
 * the input color's own alpha.
 */
package app.theme2;

import android.content.Context;
import android.graphics.Color;

import com.callenor.quitweed.R;

import w4.AttrResolver;

import e0.ColorCompositor;

public final class ElevationOverlay {
    /**
     * Math.round(5.1000000000000005) is 5, so the accent layer is applied at alpha 5 out of 255.
     */
    public static final int overlayAlphaScale = ((int) Math.round(5.1000000000000005d));
    public final int accentColor;
    public final float density;
    public final boolean overlayEnabled;
    public final int overlayColor;
    public final int surfaceColor;

    public ElevationOverlay(Context context) {
        this.overlayEnabled = AttrResolver.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        this.overlayColor = AttrResolver.resolveColor(context, R.attr.elevationOverlayColor, 0);
        this.accentColor = AttrResolver.resolveColor(context, R.attr.elevationOverlayAccentColor, 0);
        this.surfaceColor = AttrResolver.resolveColor(context, R.attr.colorSurface, 0);
        // Pixels per dp, used to turn the elevation passed to elevatedColor into dp.
        this.density = context.getResources().getDisplayMetrics().density;
    }

    public final int elevatedColor(int color, float elevation) {
        float overlayAlpha;
        float density = this.density;
        // Overlay alpha grows logarithmically with the elevation in dp, capped at 1.
        if (!(density <= 0.0f) && !(elevation <= 0.0f)) {
            // Example: elevation 8 with density 2 is 4dp; log1p(4) is about 1.609, times 4.5 is
            // 7.24, plus 2 is 9.24, and over 100 gives alpha 0.0924.
            overlayAlpha = Math.min(((((float) Math.log1p(elevation / density)) * 4.5f) + 2.0f) / 100.0f, 1.0f);
        } else {
            // A non-positive density or elevation gives no overlay, which also skips the accent
            // step below.
            overlayAlpha = 0.0f;
        }
        // The input alpha is kept aside; blending uses a fully opaque copy, and the alpha is put
        // back on return.
        int alpha = Color.alpha(color);
        int composited = AttrResolver.compositeColor(ColorCompositor.withAlpha(color, 255), overlayAlpha, this.overlayColor);
        if (overlayAlpha > 0.0f) {
            int accent = this.accentColor;
            // An accent of 0 is treated as absent and adds no layer.
            if (accent != 0) {
                composited = ColorCompositor.compositeColors(ColorCompositor.withAlpha(accent, overlayAlphaScale), composited);
            }
        }
        return ColorCompositor.withAlpha(composited, alpha);
    }
}
