/*
 * Builds a lookup table indexed by CoroutineStart ordinals once, when the class is loaded.
 */
package b9;

import kotlinx.coroutines.CoroutineStart;

public abstract class a0_2 {
    // Maps each CoroutineStart constant to its switch case index.
    public static final int[] $SwitchMap$kotlinx$coroutines$CoroutineStart;

    static {
        int[] ordinals = new int[CoroutineStart.values().length];
        // Each assignment is guarded on its own. If a constant is missing at run time,
        // NoSuchFieldError is swallowed and its slot keeps the default 0, while the other slots
        // are still filled.
        try {
            ordinals[CoroutineStart.DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CoroutineStart.ATOMIC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CoroutineStart.UNDISPATCHED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CoroutineStart.LAZY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$kotlinx$coroutines$CoroutineStart = ordinals;
    }
}
