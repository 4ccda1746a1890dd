/*
 * Sends video lifecycle events across a binder under the IVideoLifecycleCallbacks descriptor. Each
 * method takes a parcel from A0, adds any argument, and passes it to v3 with a fixed code: start
 * 1, play 2, pause 3, end 4, mute 5.
 */
package app.videolifecycle;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.kd;
import com.google.android.gms.internal.ads.md;

public final class VideoLifecycleStub extends kd implements VideoLifecycleApi {
    public VideoLifecycleStub(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks", 0);
    }

    @Override
    public final void onVideoStart() {
        v3(A0(), 1);
    }

    @Override
    public final void onVideoMute(boolean muted) {
        Parcel createParcel = A0();
        ClassLoader classLoader = md.a;
        // The mute flag is written as an int, 1 for muted and 0 otherwise.
        createParcel.writeInt(muted ? 1 : 0);
        v3(createParcel, 5);
    }

    @Override
    public final void onVideoPlay() {
        v3(A0(), 2);
    }

    @Override
    public final void onVideoEnd() {
        v3(A0(), 4);
    }

    @Override
    public final void onVideoPause() {
        v3(A0(), 3);
    }
}
