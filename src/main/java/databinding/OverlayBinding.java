/*
 * Gives readable names to three of the inherited letter fields for the information screen's
 * overlay.
 */
package databinding;

import android.view.View;
import android.widget.ScrollView;

/**
 * The pro overlay of the information screen (kind 2), the same holder as {@link ScrollingScreenBinding}
 * with names for the views that screen reads: the overlay root (h), Buy (e) and Restore (f).
 */
public class OverlayBinding extends ScrollingScreenBinding {
    public final View overlayView;
    public final View buttonBuy;
    public final View buttonRestore;

    public OverlayBinding(ScrollView root, View a, View b, View c, View d, View e, View f, View g, View h, View i,
            View j, View k, View l, View m, int kind) {
        super(root, a, b, c, d, e, f, g, h, i, j, k, l, m, kind);
        // The named fields are aliases: overlayView is the very object in h, buttonBuy the one in
        // e and buttonRestore the one in f, so either name reaches the same view.
        this.overlayView = h;
        this.buttonBuy = e;
        this.buttonRestore = f;
    }
}
