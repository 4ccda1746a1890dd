package app.crashlytics;

import android.os.SystemClock;
import android.util.Log;

import b4.i_2;

import com.google.android.datatransport.Priority;

import f3.p_2;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import x6.f2_2;

/**
 * Report rate limiter.
 */
public final class ReportRateLimiter {
  /** Maximum capacity for queue */
  public final double maxCapacity;

  /** Replenish rate */
  public final double replenishRate;

  /** Replenish interval */
  public final long replenishIntervalMs;

  /** Data Transport */
  public final p_2 transport;

  /** Logger, used for sending reports */
  public final i_2 logger;

  /** Time stamp from class creation */
  public final long startTimeMs;

  /** Capacity of the queue as an int */
  public final int queueCapacity;

  /** Report queue, collect reports that haven't been send yet */
  public final ArrayBlockingQueue queue;

  /** Thread pool executor, for sending reports from queue */
  public final ThreadPoolExecutor executor;

  /** Current level, kept between 0 and 100 */
  public int currentLevel;

  /** Time of the last level change */
  public long lastRefillMs;

  /**
   * Constructor of RateLimiter.
   *
   * @param transport DataTransport instance
   * @param settings Settings to control rate
   * @param logger Settings to control report sending
   */
  public ReportRateLimiter(
      p_2 transport,
      com.google.firebase.crashlytics.internal.settings.a_2 settings,
      i_2 logger) {
    // settings.f is taken as seconds; 60 becomes 60000 ms.
    double maxCapacity = settings.d;
    long replenishIntervalMs = settings.f * 1000L;
    // Capacity settings
    this.maxCapacity = maxCapacity;
    this.replenishRate = settings.e;
    this.replenishIntervalMs = replenishIntervalMs;
    this.transport = transport;
    this.logger = logger;
    this.startTimeMs = SystemClock.elapsedRealtime();
    // The double is truncated, so 10.7 gives 10. A value below 1 makes ArrayBlockingQueue throw
    // IllegalArgumentException.
    this.queueCapacity = (int) this.maxCapacity;
    this.queue = new ArrayBlockingQueue(this.queueCapacity);
    // A single worker thread. Further tasks wait in the queue, and once it is full the default
    // policy rejects them with RejectedExecutionException.
    this.executor =
        new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, this.queue);
    this.currentLevel = 0;
    this.lastRefillMs = 0;
  }

  /**
   * Raises the level by one per whole elapsed interval while the queue is full, and lowers it
   * otherwise, kept within 0..100. With a 60000 ms interval, 150 s elapsed and a full queue, level
   * 5 becomes 7.
   */
  public final int computeLevel() {
    // The first call starts the clock, so it returns the current level unchanged.
    if (lastRefillMs == 0) {
      lastRefillMs = System.currentTimeMillis();
    }
    int elapsedSinceLastTaskMs =
        (int) ((System.currentTimeMillis() - lastRefillMs) / this.replenishIntervalMs);
    int newLevel =
        queue.size() == this.queueCapacity
            ? Math.min(100, currentLevel + elapsedSinceLastTaskMs)
            : Math.max(0, currentLevel - elapsedSinceLastTaskMs);

    if (currentLevel != newLevel) {
      currentLevel = newLevel;
      lastRefillMs = System.currentTimeMillis();
    }
    return newLevel;
  }

  /**
   * Schedules a report through DataTransport.
   *
   * @param report The report to send
   * @param taskSource The task that completes once report is sent
   */
    public final void sendReport(
            com.google.firebase.crashlytics.internal.common.a_2 report, e5.i_2 taskSource) {
        String message = "Sending report through Google DataTransport: " + report.b;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", message, null);
        }
        // Reports sent within two seconds of construction make the callback wait before
        // completing.
        boolean withDelay = SystemClock.elapsedRealtime() - this.startTimeMs < 2000;
        Priority priority = Priority.HIGHEST;
        f2_2 bytes = report.a;
        c3.a_2 bytesEvent = new c3.a_2(bytes, priority);
        ReportCallback callback = new ReportCallback(this, taskSource, withDelay, report);

        // The outcome arrives in callback.d, which completes taskSource.
        transport.a(bytesEvent, callback);
    }
}
