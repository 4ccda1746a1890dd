/*
 * Defines the fixed list of health milestones, built when the class is first used; building it
 * resolves every badge's strings at that moment.
 */
package health;

import com.callenor.quitweed.R;

import java.util.Arrays;
import java.util.List;

/** The health milestones, ascending by threshold: the scheduler arms the first unfinished one. */
public abstract class HealthBadges {
    private static final long HOUR = 3600L;
    /**
     * Thresholds are in seconds: DAY is 86,400, so the list runs from 43,200 (12 hours) to
     * 31,536,000 (365 days).
     */
    private static final long DAY = 24 * HOUR;

    /**
     * Arrays.asList gives a fixed-size list, so adding or removing a badge at runtime throws. New
     * milestones go here, kept in ascending order of seconds.
     */
    public static final List<HealthBadge> all = Arrays.asList(
            new HealthBadge(R.string.health_badge_1_title, R.string.health_badge_1_description, R.drawable.health_badge_image, 12 * HOUR),
            new HealthBadge(R.string.health_badge_2_title, R.string.health_badge_2_description, R.drawable.health_badge_image, 2 * DAY),
            new HealthBadge(R.string.health_badge_3_title, R.string.health_badge_3_description, R.drawable.health_badge_image, 7 * DAY),
            new HealthBadge(R.string.health_badge_4_title, R.string.health_badge_4_description, R.drawable.health_badge_image, 14 * DAY),
            new HealthBadge(R.string.health_badge_5_title, R.string.health_badge_5_description, R.drawable.health_badge_image, 30 * DAY),
            new HealthBadge(R.string.health_badge_6_title, R.string.health_badge_6_description, R.drawable.health_badge_image, 90 * DAY),
            new HealthBadge(R.string.health_badge_7_title, R.string.health_badge_7_description, R.drawable.health_badge_image, 365 * DAY));
}
