// Stand-in for androidx.activity.FullyDrawnReporter under its obfuscated name i_2 (Activity 1.8).
package androidx.activity;

import java.util.ArrayList;
import java.util.List;

public class i_2 {
    private final Object lock = new Object();
    private final Runnable reportFullyDrawn;
    private final List<Runnable> onReportCallbacks = new ArrayList<>();
    private int reporterCount;
    private boolean reportPosted;
    private boolean reportedFullyDrawn;

    public i_2(Runnable reportFullyDrawn) {
        this.reportFullyDrawn = reportFullyDrawn;
    }

    /** The posted report: reports once when no reporter is still drawing. */
    public static void a(i_2 reporter) {
        synchronized (reporter.lock) {
            reporter.reportPosted = false;
            // Nothing here raises reporterCount, so the first call always reports; the library's
            // addReporter can hold the report back.
            if (reporter.reporterCount == 0 && !reporter.reportedFullyDrawn) {
                reporter.reportedFullyDrawn = true;
                reporter.reportFullyDrawn.run();
                for (Runnable callback : reporter.onReportCallbacks) {
                    callback.run();
                }
                reporter.onReportCallbacks.clear();
            }
        }
    }
}
