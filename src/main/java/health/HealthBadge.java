/*
 * Describes one health milestone and resolves its text once, at the moment it is built.
 */
package health;

import com.callenor.quitweed.QuitWeedApplication;

/**
 * A health milestone reached secondsToAchieve seconds after the quit date. The title resource id is
 * also its id: the notification id and the alarm's request code, so it must be unique.
 */
public final class HealthBadge {
    public final int nameResourceId;
    public final int id;
    public final int descriptionResourceId;
    public final int imageResourceId;
    public final long secondsToAchieve;
    public final String title;
    public final String description;

    public HealthBadge(int nameResourceId, int descriptionResourceId, int imageResourceId, long secondsToAchieve) {
        this.nameResourceId = nameResourceId;
        // Ids come from the resource table, so they stay distinct only while every badge has its
        // own title string.
        this.id = nameResourceId;
        this.descriptionResourceId = descriptionResourceId;
        this.imageResourceId = imageResourceId;
        this.secondsToAchieve = secondsToAchieve;
        // Title and description are read from resources in the constructor, so they keep the
        // language that was current then and do not follow a later locale change.
        this.title = QuitWeedApplication.applicationContext().getString(nameResourceId);
        this.description = QuitWeedApplication.applicationContext().getString(descriptionResourceId);
    }
}
