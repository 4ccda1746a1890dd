package databinding;

import android.view.View;
import android.widget.ScrollView;

/** Binding of fragment_phase, views in id order. */
public final class FragmentPhaseBinding {
    public final ScrollView root;
    public final View descriptionRowView;
    public final View divider1;
    public final View emergencyRowView;
    public final View phaseName;
    public final View phaseProgressBar;
    public final View phaseShortDescription;
    public final View progressTextIndicator;
    public final View tipsRowView;
    public final View withdrawalRowView;

    public FragmentPhaseBinding(ScrollView root, View descriptionRowView, View divider1, View emergencyRowView,
            View phaseName, View phaseProgressBar, View phaseShortDescription, View progressTextIndicator,
            View tipsRowView, View withdrawalRowView) {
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
