/*
 * Cancellation exception carrying the collector it concerns; fillInStackTrace sets an empty trace
 * without walking the stack, which keeps throwing it cheap.
 */
package app.flow.shared;

import e9.f_2;

import java.util.concurrent.CancellationException;

public final class FlowAbortException extends CancellationException {
    public final transient f_2 collector;

    public FlowAbortException(f_2 collector) {
        super("Flow was aborted, no more elements needed");
        this.collector = collector;
    }

    @Override // java.lang.Throwable
    public final Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
