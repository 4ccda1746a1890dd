/*
 * Three phases with back-to-back ranges, each starting one second after the previous end: phase 2
 * at 12 days, phase 3 at 21 days, and phase 3 ending at 42 days.
 */
package app.phases;

import com.callenor.quitweed.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * List of all Phases of the app
 */
public abstract class Phases {
    public final static List phases = CollectionsKt.listOf(new Phase[]{
            new Phase(1, R.string.phase_1_name, R.string.phase_1_short_description, 0, 1036799),
            new Phase(2, R.string.phase_2_name, R.string.phase_2_short_description, 1036800, 1814399), new Phase(3, R.string.phase_3_name, R.string.phase_3_short_description, 1814400, 3628800)});
}
