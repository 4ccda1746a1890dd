package app.phases;

import androidx.fragment.app.Fragment;

/**
 * Page shown after the last phase.
 */
public final class PhasesCompletedFragment extends Fragment {

    /**
     * The page is just this layout; no arguments are read.
     */
    public PhasesCompletedFragment() {
        super(com.callenor.quitweed.R.layout.fragment_phases_completed);
    }
}
