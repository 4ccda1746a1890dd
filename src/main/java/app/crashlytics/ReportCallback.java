/*
 * Completes the task source once a report send finishes. A non-null exception goes to the source's
 * b, and otherwise the report goes to its c. When shouldWait is set, it first starts a thread
 * running q_2 with the owner, the code 13 and a fresh latch, and holds completion until that latch
 * opens or the time runs out.
 */
package app.crashlytics;

import c3.e_2;

import com.google.firebase.crashlytics.internal.common.a_2;
import com.google.firebase.crashlytics.internal.common.z_2;

import e5.i_2;

import app.wrappers.q_2;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Report callback
 */
public final class ReportCallback implements e_2 {
    public final ReportRateLimiter owner;
    public final i_2 taskSource;
    public final boolean shouldWait;
    public final a_2 report;

    /**
     * @param owner      Report rate limiter
     * @param taskSource Task source
     * @param shouldWait Whether to wait up to two seconds before completing
     * @param report     Report
     */
    public ReportCallback(ReportRateLimiter owner, i_2 taskSource, boolean shouldWait,
                          a_2 report) {
        this.owner = owner;
        this.taskSource = taskSource;
        this.shouldWait = shouldWait;
        this.report = report;
    }

    @Override
    public final void d(Exception e) {
        ReportRateLimiter report = this.owner;
        i_2 source = this.taskSource;
        // A failed send returns here, so c is never called for it and no thread is started.
        if (e != null) {
            source.b(e);
            return;
        }
        // ReportRateLimiter.sendReport sets this flag only within 2000 ms of the limiter's
        // creation.
        if (this.shouldWait) {
            CountDownLatch countDownLatch = new CountDownLatch(1);
            new Thread(new q_2(report, 13, countDownLatch)).start();
            TimeUnit timeUnit = TimeUnit.SECONDS;
            ExecutorService executorService = z_2.a;
            // Waits up to two seconds for the latch, restoring the interrupt flag afterwards
            boolean isInterrupted = false;
            try {
                long nanos = timeUnit.toNanos(2);
                long deadline = System.nanoTime() + nanos;
                // After an interrupt the loop retries with only the time left, so an interrupt at
                // 0.5 s leaves about 1.5 s. Once the deadline has passed, nanos is zero or less
                // and await returns at once.
                while (true) {
                    try {
                        countDownLatch.await(nanos, TimeUnit.NANOSECONDS);
                        break;
                    } catch (InterruptedException e2) {
                        nanos = deadline - System.nanoTime();
                        isInterrupted = true;
                    }
                }
                if (isInterrupted) {
                    Thread.currentThread().interrupt();
                }
            } catch (Throwable th) {
                if (isInterrupted) {
                    Thread.currentThread().interrupt();
                }
                throw th;
            }
        }
        // Reached whether the latch opened or the wait timed out, because the result of await is
        // not checked.
        source.c(this.report);
    }
}
