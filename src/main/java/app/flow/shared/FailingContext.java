/*
 * Pairs a Throwable with a delegate k8.j_2; each of its four interface methods forwards unchanged
 * to the delegate, so the exception never affects lookup, folding or combining and can be read
 * only through its public field.
 */
package app.flow.shared;

import r8.p_2;

public final class FailingContext implements k8.j_2 {
    public final Throwable exception;
    public final k8.j_2 delegate;

    public FailingContext(k8.j_2 delegate, Throwable exception) {
        this.exception = exception;
        this.delegate = delegate;
    }

    @Override // k8.j_2
    public final Object f(Object obj, p_2 operation) {
        return this.delegate.f(obj, operation);
    }

    @Override // k8.j_2
    public final k8.j_2 h(k8.i_2 key) {
        return this.delegate.h(key);
    }

    @Override // k8.j_2
    public final k8.j_2 j(k8.j_2 context) {
        return this.delegate.j(context);
    }

    @Override // k8.j_2
    public final k8.h_2 l(k8.i_2 key) {
        return this.delegate.l(key);
    }
}
