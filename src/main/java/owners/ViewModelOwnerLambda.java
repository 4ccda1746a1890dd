/*
 * Supplies a view model store owner lazily by asking its producer on every call and never caching
 * the result.
 */
package owners;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The view model store owner, taken from the owner producer each time it is asked for.
 */
public final class ViewModelOwnerLambda extends Lambda<ViewModelStoreOwner> implements Function0<ViewModelStoreOwner> {
    public final Function0<?> ownerProducer;
    public final int kind;

    public ViewModelOwnerLambda(Function0<?> ownerProducer, int kind) {
        super(0);
        this.ownerProducer = ownerProducer;
        this.kind = kind;
    }

    @Override
    public ViewModelStoreOwner invoke() {
        // The cast fails unless the producer returns an owner. A FragmentLambda of kind 5 returns
        // its fragment, which qualifies, while its other kinds return a Bundle.
        return (ViewModelStoreOwner) ownerProducer.invoke();
    }
}
