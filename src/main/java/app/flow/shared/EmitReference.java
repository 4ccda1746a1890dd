/*
 * Three-argument function object that forwards to e9.f_2's a method; its superclass records the
 * owner class, the name "emit" and its JVM signature.
 */
package app.flow.shared;

import r8.q_2;

public final class EmitReference extends s8.i_2 implements q_2 {
    public static final EmitReference EMIT_REFERENCE = new EmitReference(3, e9.f_2.class, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);

    public EmitReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override // r8.q_2
    public final Object c(Object collector, Object value, Object continuation) {
        // The casts throw ClassCastException unless the arguments are an e9.f_2 and a k8.e_2.
        return ((e9.f_2) collector).a(value, (k8.e_2) continuation);
    }
}
