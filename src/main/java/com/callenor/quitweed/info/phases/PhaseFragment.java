/*
 * Fragment that shows one quit phase: its name, its short description, a progress bar and a
 * progress sentence, plus four rows that each get a navigation listener with its own index.
 * onCreateView inflates the layout, checks each required child in turn and builds the binding.
 * onViewCreated runs afterwards and depends on that binding: it finds the phase in Phases.phases
 * whose phaseId matches the "phase" argument and binds its data. onDestroyView clears the binding,
 * so the view fields can be used only between these callbacks.
 */
package com.callenor.quitweed.info.phases;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.phases.Phase;
import app.phases.PhaseNavigationListener;
import app.phases.Phases;

import databinding.FragmentPhaseBinding;
import com.callenor.quitweed.QuitWeedApplication;
import com.callenor.quitweed.R;

import prefs.AppPreferences;

import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import util.ViewUtils;

public final class PhaseFragment extends Fragment {

    public FragmentPhaseBinding binding;

    /**
     * List index used when no phase matches the requested id; 0 selects the first entry of
     * Phases.phases.
     */
    public static final int DEFAULT_PHASE = 0;

    public Phase phaseInfo;

    /**
     * The layout id given to the superclass is the same one that onCreateView inflates by hand.
     */
    public PhaseFragment() {
        super(R.layout.fragment_phase);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_phase, container, false);

        // find the layout's views; a missing one is reported by its id
        int missingId = R.id.descriptionRowView;
        // The checks run in a fixed order, and each sets missingId before its lookup, so the final
        // throw names the first view found missing.
        PhaseRowView descriptionRowView = (PhaseRowView) ViewUtils.findChildViewById(view, R.id.descriptionRowView);
        if (descriptionRowView != null) {
            missingId = R.id.divider1;
            View divider1 = ViewUtils.findChildViewById(view, R.id.divider1);
            if (divider1 != null) {
                missingId = R.id.emergencyRowView;
                PhaseRowView emergencyRowView = (PhaseRowView) ViewUtils.findChildViewById(view, R.id.emergencyRowView);
                if (emergencyRowView != null) {
                    missingId = R.id.phaseName;
                    TextView phaseName = (TextView) ViewUtils.findChildViewById(view, R.id.phaseName);
                    if (phaseName != null) {
                        missingId = R.id.phaseProgressBar;
                        ProgressBar phaseProgressBar = (ProgressBar) ViewUtils.findChildViewById(view, R.id.phaseProgressBar);
                        if (phaseProgressBar != null) {
                            missingId = R.id.phaseShortDescription;
                            TextView phaseShortDescription = (TextView) ViewUtils.findChildViewById(view,
                                    R.id.phaseShortDescription);
                            if (phaseShortDescription != null) {
                                missingId = R.id.progressTextIndicator;
                                TextView progressTextIndicator = (TextView) ViewUtils.findChildViewById(view,
                                        R.id.progressTextIndicator);
                                if (progressTextIndicator != null) {
                                    missingId = R.id.tipsRowView;
                                    PhaseRowView tipsRowView = (PhaseRowView) ViewUtils.findChildViewById(view,
                                            R.id.tipsRowView);
                                    if (tipsRowView != null) {
                                        missingId = R.id.withdrawalRowView;
                                        PhaseRowView withdrawalRowView = (PhaseRowView) ViewUtils.findChildViewById(view,
                                                R.id.withdrawalRowView);
                                        if (withdrawalRowView != null) {
                                            // The binding's root is the inflated ScrollView, which
                                            // is what onCreateView returns.
                                            this.binding = new FragmentPhaseBinding((ScrollView) view, descriptionRowView, divider1,
                                                    emergencyRowView, phaseName, phaseProgressBar, phaseShortDescription,
                                                    progressTextIndicator, tipsRowView, withdrawalRowView);

                                            // handle clicks
                                            binding.descriptionRowView.setOnClickListener(new PhaseNavigationListener(this, 0));
                                            // Together with the description row's 0, the rows pass
                                            // indices 0 to 3 in the order description, withdrawal,
                                            // tips, emergency.
                                            binding.withdrawalRowView.setOnClickListener(new PhaseNavigationListener(this, 1));
                                            binding.tipsRowView.setOnClickListener(new PhaseNavigationListener(this, 2));
                                            binding.emergencyRowView.setOnClickListener(new PhaseNavigationListener(this, 3));

                                            ScrollView root = binding.root;

                                            return root;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name of missingId goes into the
        // exception message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle args = getArguments();
        // The fragment must be created with arguments; getInt below yields 0 when the bundle has
        // no "phase" key.
        if (args == null)
            throw new IllegalStateException(
                    "Fragment " + this + " does not have any arguments.");

        int phase = args.getInt("phase");

        // retrieve phase information
        int indexOfPhaseInfo = -1;
        // A linear search maps a phaseId to its list position, since ids need not equal indices;
        // with phases whose ids are 5, 7 and 9, a requested 7 stops the loop at i = 1.
        Iterator<Phase> iterator = Phases.phases.iterator();
        int i = 0;
        while (iterator.hasNext()) {
            if (iterator.next().phaseId == phase) {
                indexOfPhaseInfo = i;
                break;
            }
            i++;
        }
        if (indexOfPhaseInfo >= 0) {
            this.phaseInfo = (Phase) Phases.phases.get(indexOfPhaseInfo);
        } else
            this.phaseInfo = (Phase) Phases.phases.get(DEFAULT_PHASE);

        // bind data
        binding.phaseName.setText(phaseInfo.name);
        binding.phaseShortDescription.setText(phaseInfo.shortDescription);

        // The cast is needed because setProgress takes an int; any fractional part is dropped
        // here.
        int percent = (int) phaseInfo.getProgressPercent();
        binding.phaseProgressBar.setProgress(percent);

        // setup progress indicator text view
        String text = "";
        // text starts empty, so a state that matches none of the cases leaves the indicator blank.
        switch(phaseInfo.getState()) {
            case NOT_REACHED:
                text = QuitWeedApplication.application.getString(R.string.phase_progress_text_not_reached);
                break;
            case COMPLETED:
                String completedText = QuitWeedApplication.application.getString(R.string.phase_progress_text_completed);
                // The completed text formats the percent exactly as returned, while the bar
                // receives the int-cast value.
                text = String.format(completedText, phaseInfo.getProgressPercent());
                break;
            case IN_PROGRESS:
                String format =
                        QuitWeedApplication.application.getString(R.string.phase_progress_text_in_progress);

                // With integer values both divisions truncate: 200,000,000 elapsed ms over
                // 86,400,000 gives 2 days, and an endInSeconds of 604,799 becomes 604,800 / 86,400
                // = 7, where without the +1 it would be 6.
                text = String.format(format,
                        phaseInfo.getProgressPercent(),
                        AppPreferences.getElapsedMillis() / TimeUnit.DAYS.toMillis(1),
                        (phaseInfo.endInSeconds + 1) / TimeUnit.DAYS.toSeconds(1)
                        );
                break;
        }

        binding.progressTextIndicator.setText(text);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding once the view is destroyed stops the fragment holding the old view
        // tree; the next onCreateView rebuilds it.
        binding = null;
    }
}
