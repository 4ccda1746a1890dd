/*
 * Configures the indicator tabs of two pagers, one instance per kind.
 */
package strategies;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Tab strategy of the page indicators (into_tab_layout): kind 8 the phases pager, kind 9 the tips
 * pager. The tabs carry no text; each is a dot drawn by the layout's tab background.
 */
public final class PagerTabStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    public final int kind;

    public PagerTabStrategy(int kind) {
        this.kind = kind;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
    }
}
