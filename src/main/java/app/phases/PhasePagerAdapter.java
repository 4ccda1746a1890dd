/*
 * Supplies four ViewPager2 pages. Positions 0 to 2 become PhaseFragment instances with an int
 * "phase" argument of position + 1, and any later position becomes PhasesCompletedFragment.
 */
package app.phases;

import android.os.Bundle;

import com.callenor.quitweed.info.phases.PhaseFragment;

import androidx.fragment.app.Fragment;

import androidx.viewpager2.adapter.FragmentStateAdapter;

// show not only 3 phases, but 4, where the 4th page shows that all phases are completed
public final class PhasePagerAdapter extends FragmentStateAdapter {
    public final int pageCount;

    public PhasePagerAdapter(Fragment fragment) {
        super(fragment);
        runtime.Intrinsics.checkNotNullParameter("fragment", (Object) fragment);
        this.pageCount = 4;
    }

    @Override
    public final int getItemCount() {
        return this.pageCount;
    }

    @Override
    public final Fragment createFragment(int position) {
        // Position 0 yields phase 1 and position 2 yields phase 3, the same 1-based numbering as
        // the ids in Phases.
        if (position <= 2) {
            int phaseId = PhaseFragment.DEFAULT_PHASE;
            PhaseFragment fragment = new PhaseFragment();
            Bundle args = new Bundle();
            args.putInt("phase", position + 1);
            fragment.setArguments(args);
            return fragment;
        } else {
            return new PhasesCompletedFragment();
        }
    }
}
