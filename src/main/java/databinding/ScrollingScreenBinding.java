/*
 * Holds the views of four layouts in one shape, so one class serves them all. The letters follow
 * the alphabetical order of each layout's ids, so the same letter names a different view in each
 * layout, and adding or renaming an id shifts every later letter. OverlayBinding shows how a
 * subclass attaches names to letters.
 */
package databinding;

import android.view.View;
import android.widget.ScrollView;

/**
 * View-binding holder shared by several layouts whose root is a ScrollView and which have thirteen
 * views with ids. The views are the layout's ids in alphabetical order; kind tells the layouts
 * apart: 2 information pro overlay, 3 amount per day, 4 pro version screen, 5 settings.
 */
public class ScrollingScreenBinding {
    public final ScrollView root;
    public final View a;
    public final View b;
    public final View c;
    public final View d;
    public final View e;
    public final View f;
    public final View g;
    public final View h;
    public final View i;
    public final View j;
    public final View k;
    public final View l;
    public final View m;
    /**
     * Set once by the constructor and never checked against the views passed in.
     */
    public final int kind;

    public ScrollingScreenBinding(ScrollView root, View a, View b, View c, View d, View e, View f, View g, View h, View i, View j,
            View k, View l, View m, int kind) {
        this.root = root;
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.kind = kind;
    }

    /** The layout's root view. */
    public ScrollView getRoot() {
        return root;
    }
}
