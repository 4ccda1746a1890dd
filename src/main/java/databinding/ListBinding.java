/*
 * Holds a root and three child views for two different layouts, told apart by kind. Every child is
 * typed as plain View, so callers cast each one to the type its kind implies, and the same field
 * holds a different view in each layout.
 */
package databinding;

import android.view.View;

/**
 * Binding of a layout with a root and three views: kind 23 advice_list_view (listItems, paragraph,
 * title), kind 25 fragment_phase2_tips_list (card_view, recycler_view, subtitle).
 */
public final class ListBinding {
    public final View root;
    public final View firstChild;
    public final View secondChild;
    public final View thirdChild;
    public final int kind;

    public ListBinding(View root, View firstChild, View secondChild, View thirdChild, int kind) {
        this.root = root;
        this.firstChild = firstChild;
        this.secondChild = secondChild;
        this.thirdChild = thirdChild;
        this.kind = kind;
    }
}
