/*
 * Holds the phase screen's views, all supplied through one constructor. These are four
 * PhaseRowView rows, the phase name and short description, a progress bar with its text indicator,
 * and a divider.
 */
package databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.callenor.quitweed.info.phases.PhaseRowView;

/** Binding of fragment_phase, views in id order. */
public final class FragmentPhaseBinding {
    public final ScrollView root;
    public final PhaseRowView descriptionRowView;
    public final View divider1;
    public final PhaseRowView emergencyRowView;
    public final TextView phaseName;
    /**
     * Holds only the bar; setting its progress and the matching text in progressTextIndicator is
     * left to the screen code.
     */
    public final ProgressBar phaseProgressBar;
    public final TextView phaseShortDescription;
    public final TextView progressTextIndicator;
    public final PhaseRowView tipsRowView;
    public final PhaseRowView withdrawalRowView;

    /**
     * The four PhaseRowView parameters share a type, so the compiler cannot catch two of them
     * passed in the wrong order.
     */
    public FragmentPhaseBinding(ScrollView root, PhaseRowView descriptionRowView, View divider1, PhaseRowView emergencyRowView,
            TextView phaseName, ProgressBar phaseProgressBar, TextView phaseShortDescription, TextView progressTextIndicator,
            PhaseRowView tipsRowView, PhaseRowView withdrawalRowView) {
        this.root = root;
        this.descriptionRowView = descriptionRowView;
        this.divider1 = divider1;
        this.emergencyRowView = emergencyRowView;
        this.phaseName = phaseName;
        this.phaseProgressBar = phaseProgressBar;
        this.phaseShortDescription = phaseShortDescription;
        this.progressTextIndicator = progressTextIndicator;
        this.tipsRowView = tipsRowView;
        this.withdrawalRowView = withdrawalRowView;
    }
}
