/*
 * Two-argument fold step that ignores each element and returns count plus one, so folding n items
 * from 0 yields n.
 */
package app.flow.shared;

import r8.p_2;

public final class CountingFold extends s8.j_2 implements p_2 {
    public static final CountingFold INSTANCE = new CountingFold(2);

    public CountingFold(int arity) {
        super(arity);
    }

    @Override // r8.p_2
    public final Object h(Object count, Object element) {
        return Integer.valueOf(((Number) count).intValue() + 1);
    }
}
