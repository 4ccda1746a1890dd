/*
 * Message carrying one update: a transform, the deferred that receives its outcome, a State and
 * the caller's coroutine context. CancellationHandler completes this deferred exceptionally when
 * the request is dropped.
 */
package app.datastore;

import continuations.CoroutineContext;
import coroutines.CompletableDeferred;
import coroutines.CompletableDeferredImpl;
import functions.Function2;
import runtime.Intrinsics;

public final class UpdateRequest extends Message {

  public final Function2 transform;

  public final CompletableDeferred actor;

  public final State storage;
  public final CoroutineContext callerContext;

  public UpdateRequest(Function2 function2, CompletableDeferredImpl deferred, State state, CoroutineContext coroutineContext) {
    super();
    // Only callerContext is null-checked; the other arguments are stored as given.
    Intrinsics.checkNotNullParameter("callerContext", coroutineContext);
    this.transform = function2;
    this.actor = deferred;
    this.storage = state;
    this.callerContext = coroutineContext;
  }
}
