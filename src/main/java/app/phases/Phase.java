/*
 * Holds one phase's id, two string resource ids and its second range, and resolves the name and
 * short description through ResourceLoader once, in the constructor. getState places
 * AppPreferences.secondsSinceQuit() relative to the range, and getProgressPercent uses that state
 * to decide between 0 and a computed percentage. equals, hashCode and toString use only the five
 * int fields, not the resolved strings.
 */
package app.phases;

import com.callenor.quitweed.info.phases.PhaseState;

import app.coroutine.ResourceLoader;

import prefs.AppPreferences;

/**
 * A phase spans startInSeconds..endInSeconds, both inclusive, compared against
 * AppPreferences.secondsSinceQuit().
 */
public final class Phase {
    public final int phaseId;
    public final int nameResId;
    public final int shortDescriptionResId;
    public final String name;
    public final String shortDescription;
    public final int endInSeconds;
    public final int startInSeconds;

    public Phase(int id, int nameResId, int shortDescResId, int timeInSeconds, int endInSeconds) {
        this.phaseId = id;
        this.nameResId = nameResId;
        this.shortDescriptionResId = shortDescResId;
        this.startInSeconds = timeInSeconds;
        this.endInSeconds = endInSeconds;

        this.name = ResourceLoader.getString(nameResId, "QuitWeedApplication.appl…rces.getString(nameResId)");
        this.shortDescription =
                ResourceLoader.getString(
                        shortDescResId, "QuitWeedApplication.appl…ng(shortDescriptionResId)");
    }

    /**
     * Progress is measured from zero, not from startInSeconds, and capped at 100. For example,
     * 1,000,000 seconds with endInSeconds 1,036,799 gives 100,000,000 / 1,036,799 = 96 by long
     * division. A completed phase gives at least 100 before the cap, so it reports 100.
     */
    public final long getProgressPercent() {
        final var state = getState();
        return state != PhaseState.NOT_REACHED
                ? Math.min(100, 100 * AppPreferences.secondsSinceQuit() / this.endInSeconds)
                : 0L;
    }

    /**
     * The order of the tests settles the edges. Past endInSeconds is COMPLETED, below
     * startInSeconds is NOT_REACHED, and both bounds count as IN_PROGRESS. For phase 2, both
     * 1,036,800 and 1,814,399 are IN_PROGRESS.
     */
    public final PhaseState getState() {
        long uwl = AppPreferences.secondsSinceQuit();
        if (uwl > endInSeconds) {
            return PhaseState.COMPLETED;
        } else if (startInSeconds > uwl || uwl > endInSeconds) {
            return PhaseState.NOT_REACHED;
        } else {
            return PhaseState.IN_PROGRESS;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Phase)) {
            return false;
        } else {
            Phase item = (Phase) other;
            if (this.phaseId != item.phaseId) {
                return false;
            } else if (this.nameResId != item.nameResId) {
                return false;
            } else if (this.shortDescriptionResId != item.shortDescriptionResId) {
                return false;
            } else if (this.startInSeconds != item.startInSeconds) {
                return false;
            } else {
                return this.endInSeconds == item.endInSeconds;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Combines the same five fields that equals compares, with multiplier 31, so equal phases
        // get equal hashes.
        int result = Integer.hashCode(this.phaseId);
        result = 31 * result + this.nameResId;
        result = 31 * result + this.shortDescriptionResId;
        result = 31 * result + this.startInSeconds;
        return 31 * result + this.endInSeconds;
    }

    @Override
    public final String toString() {
        return "Phase(id="
                + this.phaseId
                + ", nameResId="
                + this.nameResId
                + ", shortDescriptionResId="
                + this.shortDescriptionResId
                + ", startInSeconds="
                + this.startInSeconds
                + ", endInSeconds="
                + this.endInSeconds
                + ")";
    }
}
