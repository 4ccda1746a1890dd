/*
 * Continuation for StoreOperation.run: it keeps the resumed value in result and re-enters run with
 * itself.
 */
package app.datastore;

import continuations.Continuation;
import suspension.ContinuationBase;

public final class SuspendingCall extends ContinuationBase {

    public final StoreOperation owner;
    public Object result;
    public int label;

    public SuspendingCall(StoreOperation owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, a marker that run can test to tell a resumption from a first
        // call.
        this.label |= 0x80000000;
        return this.owner.run(null, this);
    }
}
