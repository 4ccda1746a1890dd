package app.phases;

import android.os.Bundle;

import com.callenor.quitweed.info.phases.PhaseFragment;

import e1.y_2;

import x6.f0_2;

// show not only 3 phases, but 4, where the 4th page shows that all phases are completed
public final class PhasePagerAdapter extends k2.e_2 {
    public final int pageCount;

    /**
     * Always four pages: three phase pages plus the completion page.
     */
    public PhasePagerAdapter(y_2 fragment) {
        super(fragment.j(), fragment.n0);
        f0_2.p("fragment", (Object) fragment);
        this.pageCount = 4;
    }

    @Override
    public final int a() {
        return this.pageCount;
    }

    @Override
    public final y_2 l(int position) {
        // Positions 0–2 become phases 1–3 through the "phase" argument. Any later position gets
        // the completed page.
        if (position <= 2) {
            int phaseId = PhaseFragment.DEFAULT_PHASE;
            PhaseFragment fragment = new PhaseFragment();
            Bundle args = new Bundle();
            args.putInt("phase", position + 1);
            fragment.Q(args);
            return fragment;
        } else {
            return new PhasesCompletedFragment();
        }
    }
}
