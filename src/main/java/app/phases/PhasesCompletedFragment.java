package app.phases;

import e1.y_2;

/**
 * Page shown after the last phase.
 */
public final class PhasesCompletedFragment extends y_2 {

    /**
     * The page is just this layout; no arguments are read.
     */
    public PhasesCompletedFragment() {
        super(com.callenor.quitweed.R.layout.fragment_phases_completed);
    }
}
