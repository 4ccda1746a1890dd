/*
 * Shared k8.e_2 whose context is always k8.k_2.z and whose i method discards any value.
 */
package app.flow.shared;

public final class EmptyContinuation implements k8.e_2 {
    public static final EmptyContinuation INSTANCE = new EmptyContinuation();

    @Override // k8.e_2
    public final k8.j_2 getContext() {
        return k8.k_2.z;
    }

    @Override // k8.e_2
    public final void i(Object obj) {
    }
}
