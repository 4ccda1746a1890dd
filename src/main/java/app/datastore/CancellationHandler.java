/*
 * Fails pending updates whose message is dropped. For an UpdateRequest, it completes that
 * request's deferred exceptionally, so a caller awaiting it resumes with the failure. Any other
 * message type is left untouched.
 */
package app.datastore;

import coroutines.CompletableDeferredImpl;
import coroutines.CompletedExceptionally;
import coroutines.JobSupport;
import core.Unit;
import functions.Function2;
import lambdas.SupplierBase;
import runtime.Intrinsics;

import java.util.concurrent.CancellationException;

public final class CancellationHandler extends SupplierBase implements Function2 {

    /**
     * Holds no state, so one shared instance serves every call.
     */
    public static final CancellationHandler instance = new CancellationHandler(2);

    public CancellationHandler(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        Message message = (Message) obj;
        Throwable cause = (Throwable) obj1;
        Intrinsics.checkNotNullParameter("msg", message);
        if (message instanceof UpdateRequest) {
            // A null cause becomes a CancellationException, so the deferred always completes with
            // some error.
            if (cause == null) {
                cause = new CancellationException("DataStore scope was cancelled before updateData could complete");
            }
            UpdateRequest updateRequest = (UpdateRequest) message;
            JobSupport deferred = (CompletableDeferredImpl) updateRequest.actor;
            deferred.makeCompleting(new CompletedExceptionally(cause, false));
        }

        return Unit.INSTANCE;
    }
}
