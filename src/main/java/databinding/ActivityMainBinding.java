/*
 * Holds, in final public fields, views of the main activity layout that a caller has already
 * found. It does no lookup or inflation itself, so every argument must come from one inflated
 * layout, and a missing view is not detected here.
 */
package databinding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * View binding of activity_main (kind 10): the root ConstraintLayout, which is also the layout's
 * "container", the banner slot, the bottom navigation and the toolbar.
 */
public final class ActivityMainBinding {
    public final ConstraintLayout root;
    public final FrameLayout adContainer;
    public final ConstraintLayout container;
    public final BottomNavigationView navView;
    public final Toolbar toolbar;
    public final int kind;

    public ActivityMainBinding(ConstraintLayout root, FrameLayout adContainer, ConstraintLayout container,
                             BottomNavigationView navView, Toolbar toolbar, int kind) {
        this.root = root;
        this.adContainer = adContainer;
        this.container = container;
        this.navView = navView;
        this.toolbar = toolbar;
        this.kind = kind;
    }
}
