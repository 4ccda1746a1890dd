/*
 * The three progress states a phase can be in.
 */
package com.callenor.quitweed.info.phases;

public enum PhaseState {
    NOT_REACHED,
    IN_PROGRESS,
    COMPLETED,
}
