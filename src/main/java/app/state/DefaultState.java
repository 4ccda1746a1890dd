/*
 * Singleton ClientOptions with no state of its own. equals accepts any DefaultState instance, and
 * hashCode is computed from a fixed array, so it is the same value on every call.
 */
package app.state;

import java.util.Arrays;

import options.ClientOptions;
import util.EventLogger;

public final class DefaultState implements ClientOptions {

    public static final DefaultState INSTANCE = new DefaultState();

    /**
     * Same reference returns true immediately; any object that is not a DefaultState returns
     * false.
     */
    public boolean equals(final Object other) {
        if(other == this) {
            return true;
        }
        if (!(other instanceof DefaultState)) {
            return false;
        }

        return EventLogger.areEqual(null, null) && EventLogger.areEqual(null, null)
                && EventLogger.areEqual(null, null)
                && EventLogger.areEqual(null, null)
                && EventLogger.areEqual(null, null);
    }

    public int hashCode() {
        // Hashes a constant array, so every instance yields the same value, consistent with equals
        // treating all instances alike.
        return Arrays.hashCode(
                new Object[]{Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE,
                        null, null, null, null}
                        );
    }
}
