/*
 * Click handler whose fixed action code picks the target: 0 opens a description layout, 1 a
 * withdrawal layout, 2 tips, and any other value the emergency screen. Actions 0 to 2 read the
 * fragment's phaseInfo and map its phaseId to a layout resource. That resource goes, with a title
 * string, through an action to the static layout server fragment, whose
 * StaticLayoutServerFragmentArgs.fromBundle reads the same two keys. For phase 2, action 2 goes to
 * a tips list screen instead. Each branch navigates only if the current destination has the
 * action.
 */
package app.phases;

import android.os.Bundle;
import android.view.View;

import com.callenor.quitweed.R;
import com.callenor.quitweed.info.phases.PhaseFragment;

import androidx.navigation.NavDestination;
import androidx.navigation.NavController;

import androidx.navigation.fragment.NavHostFragment;

import runtime.Intrinsics;

// Navigates from a phase page to its detail screens; the action selects which one
public final class PhaseNavigationListener implements View.OnClickListener {
    /**
     * Source of phaseInfo and of the NavController, which NavHostFragment.findNavController looks
     * up from it.
     */
    public final PhaseFragment fragment;
    /**
     * Selects the onClick branch. Any value other than 0, 1 or 2 falls to the emergency screen.
     */
    public final int action;

    public PhaseNavigationListener(PhaseFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Layout id sent as layoutResId. It stays 0 for a phaseId outside the cases below, and
        // that 0 is still sent.
        int _default = 0;
        switch (this.action) {
            case 0: {
                int defaultPhase = PhaseFragment.DEFAULT_PHASE;
                Intrinsics.checkNotNullParameter("this$0", this.fragment);
                Phase phase = fragment.phaseInfo;
                // phaseInfo must be set before a click. With null, the lateinit check gets "phase", and if it
                // returns, throw null raises NullPointerException.
                if (phase == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("phase");
                    throw null;
                }
                // Ids 1, 2 and 3 select the matching description layout. For example, phaseId 3
                // sends R.layout.phase_3_description.
                int phaseId = phase.phaseId;

                switch (phaseId) {
                    case 1:
                        _default = R.layout.phase_1_description;
                        break;
                    case 2:
                        _default = R.layout.phase_2_description;
                        break;
                    case 3:
                        _default = R.layout.phase_3_description;
                        break;
                }

                NavController navController = NavHostFragment.findNavController(this.fragment);
                Intrinsics.checkNotNullParameter("<this>", navController);
                NavDestination destination = navController.getCurrentDestination();
                // Navigates only when getCurrentDestination() returns a destination and its getAction() gives a non-null
                // result for the action. Otherwise the click does nothing.
                if (destination != null && destination.getAction(R.id.action_information_fragment_to_staticLayoutServerFragment) != null) {
                    Bundle args = new Bundle();
                    // These two keys match the names fromBundle requires, and it throws
                    // IllegalArgumentException if either is absent.
                    args.putInt("layoutResId", _default);
                    args.putInt("titleResId", R.string.detailed_description);
                    // Passing null NavOptions uses whatever options the action itself defines.
                    navController.navigate(R.id.action_information_fragment_to_staticLayoutServerFragment, args, null);
                }

                return;
            }
            // Same flow as action 0, but with withdrawal layouts and the withdrawal_symptoms
            // title.
            case 1: {
                int defaultPhase = PhaseFragment.DEFAULT_PHASE;
                Intrinsics.checkNotNullParameter("this$0", this.fragment);
                Phase phase = fragment.phaseInfo;
                // Same lateinit guard as action 0, because phaseInfo is read before any
                // navigation.
                if (phase == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("phase");
                    throw null;
                }
                int phaseId = phase.phaseId;

                switch (phaseId) {
                    case 1:
                        _default = R.layout.phase_1_withdrawal;
                        break;
                    case 2:
                        _default = R.layout.phase_2_withdrawal;
                        break;
                    case 3:
                        _default = R.layout.phase_3_withdrawal;
                        break;
                }

                NavController navController = NavHostFragment.findNavController(this.fragment);
                Intrinsics.checkNotNullParameter("<this>", navController);
                NavDestination destination = navController.getCurrentDestination();
                if (destination != null && destination.getAction(R.id.action_information_fragment_to_staticLayoutServerFragment) != null) {
                    Bundle args = new Bundle();
                    args.putInt("layoutResId", _default);
                    args.putInt("titleResId", R.string.withdrawal_symptoms);
                    navController.navigate(R.id.action_information_fragment_to_staticLayoutServerFragment, args, null);
                }

                return;
            }
            case 2: {
                int defaultPhase = PhaseFragment.DEFAULT_PHASE;
                Intrinsics.checkNotNullParameter("this$0", this.fragment);
                Phase phase = fragment.phaseInfo;
                if (phase == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("phase");
                    throw null;
                }
                // Phase 2 goes to its own tips list destination with an empty bundle, so no
                // layoutResId or titleResId is sent.
                if (phase.phaseId == 2) {
                    Bundle args = new Bundle();
                    NavController navController = NavHostFragment.findNavController(this.fragment);
                    Intrinsics.checkNotNullParameter("<this>", navController);
                    NavDestination destination = navController.getCurrentDestination();
                    if (destination != null && destination.getAction(R.id.action_information_fragment_to_phase2TipsListFragment) != null) {
                        navController.navigate(R.id.action_information_fragment_to_phase2TipsListFragment, args, null);
                    }
                } else {
                    int phaseId = phase.phaseId;

                    // No case 2 is needed because that id took the branch above. Any id other than
                    // 1 or 3 leaves the layout id at 0.
                    switch (phaseId) {
                        case 1:
                            _default = R.layout.phase_1_tips;
                            break;
                        case 3:
                            _default = R.layout.phase_3_tips;
                            break;
                    }

                    NavController navController = NavHostFragment.findNavController(this.fragment);
                    Intrinsics.checkNotNullParameter("<this>", navController);
                    NavDestination destination = navController.getCurrentDestination();
                    if (destination != null && destination.getAction(R.id.action_information_fragment_to_staticLayoutServerFragment) != null) {
                        Bundle args = new Bundle();
                        args.putInt("layoutResId", _default);
                        args.putInt("titleResId", R.string.phase_related_tips);
                        navController.navigate(R.id.action_information_fragment_to_staticLayoutServerFragment, args, null);
                    }
                }

                return;
            }
            // This branch never reads phaseInfo, so it works even before the phase is set.
            default: {
                int defaultPhase = PhaseFragment.DEFAULT_PHASE;
                Intrinsics.checkNotNullParameter("this$0", this.fragment);
                // The emergency action gets an empty bundle, so this screen receives no layout or
                // title arguments.
                Bundle args = new Bundle();

                NavController navController = NavHostFragment.findNavController(this.fragment);
                Intrinsics.checkNotNullParameter("<this>", navController);
                NavDestination destination = navController.getCurrentDestination();
                if (destination != null && destination.getAction(R.id.action_information_fragment_to_emergencyFragment) != null) {
                    navController.navigate(R.id.action_information_fragment_to_emergencyFragment, args, null);
                }

                return;
            }
        }
    }
}
