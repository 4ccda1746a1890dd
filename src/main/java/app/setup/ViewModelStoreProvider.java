/*
 * Supplies a ViewModelStore on demand: invoke forces the Lazy, which must hold a
 * ViewModelStoreOwner, and returns that owner's store; kind is stored but not read by invoke.
 */
package app.setup;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda
    implements Function0 {

    public final int kind;
    public final Lazy viewModelLazy;

    public ViewModelStoreProvider(Lazy viewModelLazy, int kind) {
        super(0);
        this.kind = kind;
        this.viewModelLazy = viewModelLazy;
    }

    @Override
    public final Object invoke() {
        return ((ViewModelStoreOwner) viewModelLazy.getValue()).getViewModelStore();
    }
}
