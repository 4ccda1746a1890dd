/*
 * Adapts platform network callbacks to one of three receivers chosen by kind. Kind 0 makes a
 * NetworkStateTracker recompute its state when capabilities change or the network is lost. Kind 1
 * stores the latest capabilities on its target and clears them on loss. Kind 2 calls set on its
 * target's o field, with true when a network becomes available and false when one is lost.
 * Unhandled callbacks fall back to the platform defaults, except in onLost, whose default branch
 * serves kind 2.
 */
package app.tracking;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.google.android.gms.internal.ads.nu;
import com.google.android.gms.internal.ads.wb;

import logging.Logger;

public final class NetworkCallbackAdapter extends ConnectivityManager.NetworkCallback {

    /**
     * Must match target's runtime type: 0 needs a NetworkStateTracker, 1 a wb and 2 a nu.
     */
    public final int kind;
    public final Object target;

    public NetworkCallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAvailable(Network network) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 2: {
                ((nu) target).o.set(true);
                return;
            }
            default: {
                super.onAvailable(network);
            }
        }
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                Logger.get().log(NetworkStateTracker.TAG, String.format("Network capabilities changed: %s", networkCapabilities));
                NetworkStateTracker tracker = (NetworkStateTracker)target;
                // The tracker computes the state itself, and setState dispatches to listeners only
                // when the new value differs from the stored one, so repeated callbacks without a
                // real change stay quiet.
                tracker.setState(tracker.readNetworkState());
                return;
            }
            case 1: {
                // The lock is the wb class object, so writes from every instance are serialized
                // against each other and against any code holding that lock.
                synchronized (wb.class) {
                    ((wb) target).A = networkCapabilities;
                }
                return;
            }
            default: {
                super.onCapabilitiesChanged(network, networkCapabilities);
            }
        }
    }

    @Override
    public final void onLost(Network network) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                Logger.get().log(NetworkStateTracker.TAG, "Network connection lost");
                NetworkStateTracker tracker = (NetworkStateTracker)target;
                tracker.setState(tracker.readNetworkState());
                return;
            }
            case 1: {
                synchronized (wb.class) {
                    ((wb) target).A = null;
                }
                return;
            }
            default: {
                ((nu) target).o.set(false);
            }
        }
    }
}
