/*
 * Carries the title, text, icon, notification id and channel id for one notification, and writes
 * them to a Parcel so they can travel inside an intent bundle. Secondary constructors build an
 * instance from a health badge or an achievement, choosing the matching title string, drawable and
 * channel id.
 */
package com.callenor.quitweed.notification

import app.achievements.Achievement
import android.os.Parcel
import android.os.Parcelable
import com.callenor.quitweed.QuitWeedApplication
import com.callenor.quitweed.R
import health.HealthBadge
import app.reminder.NotificationParamsCreator

data class NotificationParams(
    val title: String?,
    val description: String?,
    val iconId: Int,
    val id: Int,
    val notificationChannelId: String,
) :
    Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one order without
     * the other mixes up the values. The channel id is asserted non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeInt(iconId)
        parcel.writeInt(id)
        parcel.writeString(notificationChannelId)
    }

    constructor(healthBadge: HealthBadge) : this(
        QuitWeedApplication.applicationContext.resources.getString(R.string.notification_health_title),
        healthBadge.description,
        R.drawable.health_selected,
        healthBadge.id,
        "QW_NOTIFICATION_CHANNEL_HEALTH",
    )


    /**
     * The achievement's name resource id also serves as the notification id.
     */
    constructor(achievement: Achievement) : this(
        QuitWeedApplication.applicationContext.resources.getString(R.string.notification_achievement_title),
        achievement.describe(),
        R.drawable.achievements_selected,
        achievement.nameResourceId,
        "QW_NOTIFICATION_CHANNEL_ACHIEVEMENTS",
    )


    companion object {
        // @JvmField exposes CREATOR as a static field, which Parcelable unmarshalling looks up by
        // name.
        @JvmField
        val CREATOR = NotificationParamsCreator()
    }
}
