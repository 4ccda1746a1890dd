package app.phases;

import android.os.Bundle;
import android.view.View;

import com.callenor.quitweed.R;
import com.callenor.quitweed.info.phases.PhaseFragment;

import l1.g0_2;
import l1.y_2;

import w4.h_2;

import x6.f0_2;

// Navigates from a phase page to its detail screens; the action selects which one
public final class PhaseNavigationListener implements View.OnClickListener {
    public final PhaseFragment fragment;
    public final int action;

    public PhaseNavigationListener(PhaseFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    /**
     * Action 0 opens the description, 1 the withdrawal symptoms and 2 the tips. Any other value
     * opens the emergency screen.
     */
    @Override
    public final void onClick(View view) {
        // Stays 0 when the phase id is outside the cases below, and that 0 is then passed as
        // layoutResId.
        int _default = 0;
        switch (this.action) {
            case 0: {
                int defaultPhase = PhaseFragment.DEFAULT_PHASE;
                f0_2.p("this$0", this.fragment);
                Phase phase = fragment.phaseInfo;
                // phaseInfo must be set before a click. With null, f0_2.l0 gets "phase", and if it
                // returns, throw null raises NullPointerException.
                if (phase == null) {
                    f0_2.l0("phase");
                    throw null;
                }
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

                y_2 navController = h_2.r(this.fragment);
                f0_2.p("<this>", navController);
                g0_2 destination = navController.h();
                // Navigates only when h() returns a destination and its k() gives a non-null
                // result for the action. Otherwise the click does nothing.
                if (destination != null && destination.k(R.id.action_information_fragment_to_staticLayoutServerFragment) != null) {
                    Bundle args = new Bundle();
                    // Both keys must be present, since StaticLayoutServerFragmentArgs.fromBundle
                    // throws without them.
                    args.putInt("layoutResId", _default);
                    args.putInt("titleResId", R.string.detailed_description);
                    navController.m(R.id.action_information_fragment_to_staticLayoutServerFragment, args, null);
                }

                return;
            }
            case 1: {
                int defaultPhase = PhaseFragment.DEFAULT_PHASE;
                f0_2.p("this$0", this.fragment);
                Phase phase = fragment.phaseInfo;
                if (phase == null) {
                    f0_2.l0("phase");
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

                y_2 navController = h_2.r(this.fragment);
                f0_2.p("<this>", navController);
                g0_2 destination = navController.h();
                if (destination != null && destination.k(R.id.action_information_fragment_to_staticLayoutServerFragment) != null) {
                    Bundle args = new Bundle();
                    args.putInt("layoutResId", _default);
                    args.putInt("titleResId", R.string.withdrawal_symptoms);
                    navController.m(R.id.action_information_fragment_to_staticLayoutServerFragment, args, null);
                }

                return;
            }
            case 2: {
                int defaultPhase = PhaseFragment.DEFAULT_PHASE;
                f0_2.p("this$0", this.fragment);
                Phase phase = fragment.phaseInfo;
                if (phase == null) {
                    f0_2.l0("phase");
                    throw null;
                }
                // Phase 2 opens its own tips list with an empty bundle. Other phases use the
                // static layout screen.
                if (phase.phaseId == 2) {
                    Bundle args = new Bundle();
                    y_2 navController = h_2.r(this.fragment);
                    f0_2.p("<this>", navController);
                    g0_2 destination = navController.h();
                    if (destination != null && destination.k(R.id.action_information_fragment_to_phase2TipsListFragment) != null) {
                        navController.m(R.id.action_information_fragment_to_phase2TipsListFragment, args, null);
                    }
                } else {
                    int phaseId = phase.phaseId;

                    // Phase 2 never reaches here; any id other than 1 or 3 leaves layoutResId at
                    // 0.
                    switch (phaseId) {
                        case 1:
                            _default = R.layout.phase_1_tips;
                            break;
                        case 3:
                            _default = R.layout.phase_3_tips;
                            break;
                    }

                    y_2 navController = h_2.r(this.fragment);
                    f0_2.p("<this>", navController);
                    g0_2 destination = navController.h();
                    if (destination != null && destination.k(R.id.action_information_fragment_to_staticLayoutServerFragment) != null) {
                        Bundle args = new Bundle();
                        args.putInt("layoutResId", _default);
                        args.putInt("titleResId", R.string.phase_related_tips);
                        navController.m(R.id.action_information_fragment_to_staticLayoutServerFragment, args, null);
                    }
                }

                return;
            }
            // Doesn't read phaseInfo, so this action works even when it is null.
            default: {
                int defaultPhase = PhaseFragment.DEFAULT_PHASE;
                f0_2.p("this$0", this.fragment);
                Bundle args = new Bundle();

                y_2 navController = h_2.r(this.fragment);
                f0_2.p("<this>", navController);
                g0_2 destination = navController.h();
                if (destination != null && destination.k(R.id.action_information_fragment_to_emergencyFragment) != null) {
                    navController.m(R.id.action_information_fragment_to_emergencyFragment, args, null);
                }

                return;
            }
        }
    }
}
