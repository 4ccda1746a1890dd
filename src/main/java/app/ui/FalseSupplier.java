/*
 * Supplies Boolean.FALSE as its default value; FALSE_INSTANCE is a shared instance built with
 * arity 0.
 */
package app.ui;

import s8.SupplierBase;
import r8.ValueSupplier;

public final class FalseSupplier extends SupplierBase implements ValueSupplier {
    public static final FalseSupplier FALSE_INSTANCE = new FalseSupplier(0);

    @Override
    public final Object getDefaultValue() {
        return Boolean.FALSE;
    }

    public FalseSupplier(int arity) {
        super(arity);
    }
}
