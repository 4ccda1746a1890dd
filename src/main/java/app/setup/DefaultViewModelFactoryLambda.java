package app.setup;

import androidx.lifecycle.q_2;
import androidx.lifecycle.s1_2;
import androidx.lifecycle.x1_2;

import e1.y_2;

import x6.f0_2;

/**
 * Supplies the default view model factory on demand. Both variant values run the same lookup, so
 * the variant does not change the result.
 */
public final class DefaultViewModelFactoryLambda extends s8.j_2 implements r8.a_2 {
    public final int variant;
    public final y_2 owner;
    public final j8.c_2 viewModelLazy;

    public DefaultViewModelFactoryLambda(y_2 owner, j8.c_2 viewModelLazy, int variant) {
        super(0);
        this.variant = variant;
        this.owner = owner;
        this.viewModelLazy = viewModelLazy;
    }

    // Prefers the store owner's own default factory, else falls back to the owner's.
    public final s1_2 defaultFactory() {
        q_2 factoryOwner;
        s1_2 factory;
        int variant = this.variant;
        y_2 owner = this.owner;
        j8.c_2 lazy = this.viewModelLazy;
        switch (variant) {
            case 0:
                // Reading the lazy store owner here forces it to initialize on the first factory
                // request.
                x1_2 storeOwner = (x1_2) lazy.getValue();
                if (storeOwner instanceof q_2) {
                    factoryOwner = (q_2) storeOwner;
                } else {
                    factoryOwner = null;
                }
                factory = null;
                if (factoryOwner != null) {
                    factory = factoryOwner.d();
                }
                // The owner's factory is used when the store owner is not a q_2 or returns no
                // factory of its own.
                if (factory == null) {
                    factory = owner.d();
                    f0_2.o("defaultViewModelProviderFactory", factory);
                }
                break;
            default:
                x1_2 storeOwner2 = (x1_2) lazy.getValue();
                if (storeOwner2 instanceof q_2) {
                    factoryOwner = (q_2) storeOwner2;
                } else {
                    factoryOwner = null;
                }
                factory = null;
                if (factoryOwner != null) {
                    factory = factoryOwner.d();
                }
                if (factory == null) {
                    factory = owner.d();
                    f0_2.o("defaultViewModelProviderFactory", factory);
                }
                break;
        }
        return factory;
    }

    @Override // r8.a_2
    public final Object d() {
        // Both branches return the same factory.
        switch (this.variant) {
            case 0:
                return defaultFactory();
            default:
                return defaultFactory();
        }
    }
}
