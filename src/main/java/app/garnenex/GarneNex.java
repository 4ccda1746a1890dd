/*
 * Implements GarneNexApi over a binder, handing its binder, descriptor and variant unchanged to
 * the superclass constructor and adding nothing else.
 */
package app.garnenex;

import android.os.IBinder;

import com.google.android.gms.internal.ads.kd;

public final class GarneNex extends kd implements GarneNexApi {
    public GarneNex(IBinder iBinder, String descriptor, int variant) {
        super(iBinder, descriptor, variant);
    }
}
