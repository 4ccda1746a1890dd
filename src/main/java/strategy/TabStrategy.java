package strategy;

import strategies.PhaseTabStrategy;

/** The tips pager's page indicator (kind 9); see PhaseTabStrategy. */
public final class TabStrategy extends PhaseTabStrategy {
    public TabStrategy(int kind) {
        super(kind);
    }
}
