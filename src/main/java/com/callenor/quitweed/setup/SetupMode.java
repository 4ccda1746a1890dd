/*
 * The two modes in which setup can run, passed to QuitDateFragment through its navigation
 * arguments.
 */
package com.callenor.quitweed.setup;

public enum SetupMode {
    ONBOARDING,
    UPDATE,
}
