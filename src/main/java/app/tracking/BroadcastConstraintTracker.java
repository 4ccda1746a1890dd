package app.tracking;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import executors.TaskExecutor;
import logging.Logger;
import wrappers.ThreadState;

/** Listens for broadcasts intents. */
abstract public class BroadcastConstraintTracker extends ConstraintTracker {

    public static final String TAG2 = Logger.createTag("BrdcstRcvrCnstrntTrckr");

    /**
     * The same receiver instance is registered and unregistered, so both calls refer to one
     * registration.
     */
    public final ThreadState receiver = new ThreadState(1, this);

    public BroadcastConstraintTracker(Context context, TaskExecutor taskExecutor) {
            super(context, taskExecutor);
    }

    /** @return {@link IntentFilter} corresponding to the broadcasts to register a receiver. */
    public abstract IntentFilter getIntentFilter();

    /**
     * Invoked when the broadcast is received.
     *
     * @param intent Intent corresponding to the broadcast received.
     */
    public abstract void onReceive(Intent intent);

    @Override
    public final void startTracking() {
        Logger.get().log(TAG2, String.format("%s: registering receiver", getClass().getSimpleName()));
        // Registering on the application context keeps the receiver independent of any activity.
        // Each start must be paired with stopTracking, since Android throws when unregistering a
        // receiver that is not registered.
        appContext.registerReceiver(receiver, getIntentFilter());
    }

    @Override
    public final void stopTracking() {
        Logger.get().log(TAG2, String.format("%s: unregistering receiver", getClass().getSimpleName()));
        appContext.unregisterReceiver( receiver);
    }
}
