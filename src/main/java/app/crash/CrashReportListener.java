/*
 * Declares one callback that receives a single report-data argument and returns nothing.
 */
package app.crash;

import com.google.firebase.crashlytics.internal.common.o_2;

public interface CrashReportListener {
    void onCrashReport(o_2 reportData);
}
