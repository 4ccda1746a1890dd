/*
 * A zero-argument Kotlin function that returns Boolean.FALSE on each call; INSTANCE is a shared
 * object built with arity 0.
 */
package app.nav.setup;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FalseValueHolder extends Lambda implements Function0 {
    public static final FalseValueHolder INSTANCE = new FalseValueHolder(0);

    @Override
    public final Object invoke() {
        return Boolean.FALSE;
    }

    public FalseValueHolder(int arity) {
        super(arity);
    }
}
