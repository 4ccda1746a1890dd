/*
 * Zero-argument function that supplies a ViewModelProvider.Factory. It resolves the lazily held
 * ViewModelStoreOwner and uses that owner's default factory when it offers one, otherwise the
 * Fragment's. The variant field picks a switch branch in both invoke and defaultFactory, but every
 * branch runs the same steps, so the result does not depend on it. Nothing is resolved until
 * invoke is called.
 */
package app.setup;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import androidx.fragment.app.Fragment;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import runtime.Intrinsics;

public final class DefaultViewModelFactoryLambda extends Lambda implements Function0 {
    public final int variant;
    public final Fragment owner;
    public final Lazy viewModelLazy;

    public DefaultViewModelFactoryLambda(Fragment owner, Lazy viewModelLazy, int variant) {
        // Arity zero matches Function0, whose invoke takes no arguments.
        super(0);
        this.variant = variant;
        this.owner = owner;
        this.viewModelLazy = viewModelLazy;
    }

    // Prefers the store owner's own default factory, else falls back to the owner's.
    public final ViewModelProvider.Factory defaultFactory() {
        HasDefaultViewModelProviderFactory factoryOwner;
        ViewModelProvider.Factory factory;
        int variant = this.variant;
        Fragment owner = this.owner;
        Lazy lazy = this.viewModelLazy;
        switch (variant) {
            case 0:
                // getValue forces the Lazy, so the store owner is resolved at call time, not when
                // this object is built.
                ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) lazy.getValue();
                // instanceof is false for null, so a null store owner also takes the fallback
                // path.
                if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
                    factoryOwner = (HasDefaultViewModelProviderFactory) storeOwner;
                } else {
                    factoryOwner = null;
                }
                factory = null;
                if (factoryOwner != null) {
                    factory = factoryOwner.getDefaultViewModelProviderFactory();
                }
                // The owner's factory is used when the store owner is not a HasDefaultViewModelProviderFactory or returns no
                // factory of its own.
                if (factory == null) {
                    factory = owner.getDefaultViewModelProviderFactory();
                    Intrinsics.checkNotNullExpressionValue("defaultViewModelProviderFactory", factory);
                }
                break;
            default:
                // Same steps as case 0.
                ViewModelStoreOwner storeOwner2 = (ViewModelStoreOwner) lazy.getValue();
                if (storeOwner2 instanceof HasDefaultViewModelProviderFactory) {
                    factoryOwner = (HasDefaultViewModelProviderFactory) storeOwner2;
                } else {
                    factoryOwner = null;
                }
                factory = null;
                if (factoryOwner != null) {
                    factory = factoryOwner.getDefaultViewModelProviderFactory();
                }
                if (factory == null) {
                    factory = owner.getDefaultViewModelProviderFactory();
                    Intrinsics.checkNotNullExpressionValue("defaultViewModelProviderFactory", factory);
                }
                break;
        }
        return factory;
    }

    @Override
    public final Object invoke() {
        // Both branches call defaultFactory, which makes the same choice on its own.
        switch (this.variant) {
            case 0:
                return defaultFactory();
            default:
                return defaultFactory();
        }
    }
}
