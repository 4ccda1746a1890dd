/*
 * Builds a table indexed by PhaseState ordinal that gives each of the three constants a fixed case
 * number from 1 to 3.
 */
package app.phases;

import com.callenor.quitweed.info.phases.PhaseState;

/**
 * Maps PhaseState constants to switch case numbers.
 */
public abstract class PhaseStateMap {
    public static final int[] $SwitchMap$com$callenor$quitweed$info$phases$PhaseState;

    static {
        int[] cases = new int[PhaseState.values().length];
        // A constant missing at runtime leaves its slot at 0 instead of making class loading fail.
        try {
            cases[PhaseState.NOT_REACHED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            cases[PhaseState.IN_PROGRESS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            cases[PhaseState.COMPLETED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$callenor$quitweed$info$phases$PhaseState = cases;
    }
}
