package databinding;

import android.view.View;

/** Binding of fragment_phase2_tips: the root, the tab dots (into_tab_layout) and the pager (view_pager). */
public final class FragmentPhase2TipsBinding {
    public final View root;
    public final View tabLayout;
    public final View viewPager;

    public FragmentPhase2TipsBinding(View root, View tabLayout, View viewPager) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
