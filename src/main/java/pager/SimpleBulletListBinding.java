package pager;

import android.view.View;

/** Binding of fragment_phase2_tips: the root, the tab dots (into_tab_layout) and the pager (view_pager). */
public final class SimpleBulletListBinding {
    public final View root;
    public final View firstChild;
    public final View secondChild;

    public SimpleBulletListBinding(View root, View firstChild, View secondChild) {
        this.root = root;
        this.firstChild = firstChild;
        this.secondChild = secondChild;
    }
}
