/*
 * Exposes EmitReference's shared instance as EMIT, after passing it with 3 to q8.a_2.c.
 */
package app.flow.shared;

import r8.q_2;

public abstract class EmitFunctions {
    public static final q_2 EMIT;

    static {
        EmitReference emitReference = EmitReference.EMIT_REFERENCE;
        q8.a_2.c(3, emitReference);
        EMIT = emitReference;
    }
}
