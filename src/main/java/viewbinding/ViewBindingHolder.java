package viewbinding;

import android.view.View;

import tracking.InfoFragmentBinding;

/** The binding InformationFragment builds for fragment_information (kind 24). */
public final class ViewBindingHolder extends InfoFragmentBinding {
    public ViewBindingHolder(View root, View tabLayout, Object overlay, View viewPager, int layoutType) {
        super(root, tabLayout, overlay, viewPager, layoutType);
    }
}
