package app.setup;

import androidx.lifecycle.ViewModelStoreOwner;

import j8.c_2;

import r8.a_2;

import s8.j_2;

/**
 * This supplies the ViewModelStore of the owner held by viewModelLazy.
 */
public final class ViewModelStoreProvider extends j_2 
    implements a_2 {

    public final int kind;
    public final c_2 viewModelLazy;

    public ViewModelStoreProvider(c_2 viewModelLazy, int kind) {
        super(0);
        this.kind = kind;
        this.viewModelLazy = viewModelLazy;
    }

    @Override
    public final Object d() {
        // Each call reads viewModelLazy. Its value must be a ViewModelStoreOwner, or the cast
        // throws.
        return ((ViewModelStoreOwner) viewModelLazy.getValue()).getViewModelStore();
    }
}
