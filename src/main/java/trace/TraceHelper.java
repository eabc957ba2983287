/*
 * Forwards begin and end calls straight to android.os.Trace, so each beginSection must be paired
 * with an endSection on the same thread.
 */
package trace;

/** Marks named sections in the system trace. */
public final class TraceHelper {

    private TraceHelper() {
    }

    public static final class Impl {

        private Impl() {
        }

        public static void beginSection(String sectionName) {
            android.os.Trace.beginSection(sectionName);
        }

        public static void endSection() {
            android.os.Trace.endSection();
        }
    }
}
