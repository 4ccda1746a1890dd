/*
 * Three legacy-user states; ProVersionFragment parses the stored preference string with valueOf.
 */
package com.callenor.quitweed.settings;

public enum LegacyUserStatus {
    LEGACY,
    NEW,
    UNKNOWN
}
