/*
 * Defines the achievement ladders as three static lists, which the achievements screen stacks one
 * after another into a single list. Each entry binds a title string, the AchievementType it
 * counts, an image and a goal. A group never mixes types, so the type and image repeat on every
 * row of a group.
 */
package app.achievements;

import com.callenor.quitweed.R;
import com.callenor.quitweed.achievements.AchievementType;

import java.util.Arrays;
import java.util.List;

/**
 * The three achievement groups, one AchievementType each, ascending by units: the scheduler arms
 * the first unfinished achievement of each group.
 */
public abstract class Achievements {
    /**
     * Doses avoided, with goals of 10, 50, 100, 500 and 1000. A user at 60 doses has passed two
     * entries, and 100 is the next goal.
     */
    public static final List<Achievement> firstGroup = Arrays.asList(
            new Achievement(R.string.achievement_doses_1, AchievementType.DOSES_AVOIDED, R.drawable.achievement_doses_image, 10),
            new Achievement(R.string.achievement_doses_2, AchievementType.DOSES_AVOIDED, R.drawable.achievement_doses_image, 50),
            new Achievement(R.string.achievement_doses_3, AchievementType.DOSES_AVOIDED, R.drawable.achievement_doses_image, 100),
            new Achievement(R.string.achievement_doses_4, AchievementType.DOSES_AVOIDED, R.drawable.achievement_doses_image, 500),
            new Achievement(R.string.achievement_doses_5, AchievementType.DOSES_AVOIDED, R.drawable.achievement_doses_image, 1000));

    /**
     * Amount avoided, with goals of 5, 25, 100 and 500. The groups differ in length, so code that
     * indexes them must not assume five entries.
     */
    public static final List<Achievement> secondGroup = Arrays.asList(
            new Achievement(R.string.achievement_amount_1, AchievementType.AMOUNT_AVOIDED, R.drawable.achievement_amount_image, 5),
            new Achievement(R.string.achievement_amount_2, AchievementType.AMOUNT_AVOIDED, R.drawable.achievement_amount_image, 25),
            new Achievement(R.string.achievement_amount_3, AchievementType.AMOUNT_AVOIDED, R.drawable.achievement_amount_image, 100),
            new Achievement(R.string.achievement_amount_4, AchievementType.AMOUNT_AVOIDED, R.drawable.achievement_amount_image, 500));

    /**
     * Money saved, with goals of 50, 250, 1000 and 5000, stored as plain numbers with no currency
     * attached.
     */
    public static final List<Achievement> thirdGroup = Arrays.asList(
            new Achievement(R.string.achievement_money_1, AchievementType.MONEY_SAVED, R.drawable.achievement_money_image, 50),
            new Achievement(R.string.achievement_money_2, AchievementType.MONEY_SAVED, R.drawable.achievement_money_image, 250),
            new Achievement(R.string.achievement_money_3, AchievementType.MONEY_SAVED, R.drawable.achievement_money_image, 1000),
            new Achievement(R.string.achievement_money_4, AchievementType.MONEY_SAVED, R.drawable.achievement_money_image, 5000));
}
