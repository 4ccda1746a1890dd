package app.tracking;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.concurrent.Executor;

import constraints.ConstraintListener;
import executors.TaskExecutor;
import logging.Logger;
import runnables.DispatchRunnable;
import wrappers.ExecutorHolder;

/**
 * Tracks application specific constraints.
 */
abstract public class ConstraintTracker {

    public static final String TAG = Logger.createTag("ConstraintTracker");

    public final Context appContext;
    public final TaskExecutor taskExecutor;

    public final Object lock = new Object();

    /**
     * Insertion-ordered set: duplicate listeners are ignored and snapshots keep registration
     * order.
     */
    public final LinkedHashSet listeners = new LinkedHashSet();

    public Object state;

    public ConstraintTracker(Context context, TaskExecutor taskExecutor) {
        // Holding only the application context keeps the tracker from retaining an activity or
        // other short-lived context.
        this.appContext = context.getApplicationContext();
        this.taskExecutor = taskExecutor;
    }

    /** Starts tracking the constraint state. */
    public abstract void startTracking();

    /** Stops tracking the constraint state. */
    public abstract void stopTracking();

    /** @return Current state of the constraint. */
    public abstract Object getState();

    /**
     * Removes the given listener from {@link #listeners} and calls {@link #stopTracking()} if no listeners remain.
     *
     * @param listener to unregister.
     */
    public final void removeListener(ConstraintListener listener) {
        synchronized (lock) {
            // Tracking stops only when this call actually removed the listener and left the set
            // empty; removing an unknown listener changes nothing.
            if (listeners.remove(listener) && listeners.isEmpty()) {
                stopTracking();
            }
        }
    }

    public final void setState(Object newState) {
        synchronized (lock) {
            // Unchanged values are skipped, compared first by identity and then by equals. A null
            // state counts as different from any non-null value.
            if (state != newState && (state == null || !state.equals(newState))) {
                // The copy is taken inside the lock, so later add or remove calls don't affect
                // this dispatch. Listeners are then notified on the executor, not on the caller's
                // thread.
                state = newState;
                // hands a snapshot of the listeners to the task executor
                final ArrayList currentListeners = new ArrayList(listeners);
                ((Executor) ((ExecutorHolder) taskExecutor).executor)
                        .execute(
                        new DispatchRunnable(this, 9, currentListeners));
            }
        }
    }
}
