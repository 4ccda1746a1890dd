/*
 * A suspend predicate over a State. create builds a fresh instance with the same captured storage
 * and puts the call's argument in value, and invokeSuspend compares the two.
 */
package app.datastore;

import continuations.Continuation;
import core.Unit;
import functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import runtime.Intrinsics;
import suspension.SuspendLambda;

public final class StorageCheck extends SuspendLambda implements Function2 {

    public Object value;
    public final State storage;

    public StorageCheck(State storage, Continuation completion) {
        super(2, completion);
        this.storage = storage;
    }

    @Override
    public final Object invoke(Object obj0, Object obj1) {
        return ((StorageCheck) this.create((State) obj0, (Continuation) obj1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        StorageCheck c = new StorageCheck(this.storage, completion);
        c.value = obj;
        return c;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons0 = CoroutineSingletons.COROUTINE_SUSPENDED;
        Intrinsics.throwOnFailure(obj);
        State storage = (State) this.value;
        // Identity is compared, not equals: with captured state S, passing S gives true and any
        // other instance gives false, while a captured DataState or FinalState gives false for
        // every argument.
        return (this.storage instanceof DataState) || (this.storage instanceof FinalState) || (storage != this.storage) ? false : true;
    }
}
