/*
 * Holds the tips page's tab strip and pager as the caller supplies them. Pairing the tabs with the
 * pager's pages and setting the adapter both happen outside this holder.
 */
package databinding;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/** Binding of fragment_phase2_tips: the root, the tab dots (into_tab_layout) and the pager (view_pager). */
public final class FragmentPhase2TipsBinding {
    public final View root;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    public FragmentPhase2TipsBinding(View root, TabLayout tabLayout, ViewPager2 viewPager) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
