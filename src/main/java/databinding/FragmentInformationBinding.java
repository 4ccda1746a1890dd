package databinding;

import android.view.View;

/**
 * Views of fragment_information: the root, the tab dots, the included pro overlay (an
 * OverlayBinding), the phase pager, and the layout kind (24).
 */
public final class FragmentInformationBinding {
    public final View root;
    public final View tabLayout;
    public final Object overlay;
    public final View viewPager;
    public final int layoutType;

    public FragmentInformationBinding(View root, View tabLayout, Object overlay, View viewPager, int layoutType) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.overlay = overlay;
        this.viewPager = viewPager;
        this.layoutType = layoutType;
    }
}
