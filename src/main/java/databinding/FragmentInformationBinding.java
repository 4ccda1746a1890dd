/*
 * Holds the information screen's views as they are passed in. The overlay is typed Object, so
 * users must cast it to its real binding type before use. The tab layout and the pager are
 * separate fields and are not linked here.
 */
package databinding;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Views of fragment_information: the root, the tab dots, the included pro overlay (an
 * OverlayBinding), the phase pager, and the layout kind (24).
 */
public final class FragmentInformationBinding {
    public final View root;
    public final TabLayout tabLayout;
    public final Object overlay;
    public final ViewPager2 viewPager;
    public final int layoutType;

    public FragmentInformationBinding(View root, TabLayout tabLayout, Object overlay, ViewPager2 viewPager, int layoutType) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.overlay = overlay;
        this.viewPager = viewPager;
        this.layoutType = layoutType;
    }
}
