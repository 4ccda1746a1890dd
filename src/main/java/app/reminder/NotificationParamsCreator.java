/*
 * Parcelable creator that rebuilds NotificationParams from a parcel and makes arrays of it, so
 * params stored in a bundle can be read back as that type.
 */
package app.reminder;

import android.os.Parcel;
import android.os.Parcelable;

import runtime.Intrinsics;

import com.callenor.quitweed.notification.NotificationParams;

public final class NotificationParamsCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter("parcel", parcel);
        return new NotificationParams(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new NotificationParams[size];
    }
}
