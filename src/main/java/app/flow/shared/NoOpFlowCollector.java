/*
 * Collector whose a method ignores value and continuation and returns j8.k_2.a at once.
 */
package app.flow.shared;

public final class NoOpFlowCollector implements e9.f_2 {
    public static final NoOpFlowCollector INSTANCE = new NoOpFlowCollector();

    @Override // e9.f_2
    public final Object a(Object obj, k8.e_2 continuation) {
        return j8.k_2.a;
    }
}
