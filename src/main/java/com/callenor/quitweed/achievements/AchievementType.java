/*
 * Lists the three quantities an achievement can track.
 */
package com.callenor.quitweed.achievements;

/** What an achievement counts. The order is fixed: Achievement switches on the ordinals. */
public enum AchievementType {
    AMOUNT_AVOIDED,
    MONEY_SAVED,
    DOSES_AVOIDED
}
