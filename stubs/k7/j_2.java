// Stand-in for com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader (obfuscated k7.j_2, transport-runtime 3).
package k7;

import java.util.Collections;

/** Nothing is uploaded: there are no stored events and no backend. */
public final class j_2 {
    public final a_2 c = new a_2();   // event store
    public final b_2 i = new b_2();   // client health metrics store

    // logAndUpdateState(context, attemptNumber)
    public void a(e7.j_2 context, int attemptNumber) {
    }

    public static final class a_2 {
        // recordSuccess(events)
        public void j(Iterable<?> events) {
        }

        // loadBatch(context)
        public Iterable<?> j0(e7.s context) {
            return Collections.emptyList();
        }

        // hasPendingEventsFor(context)
        public Boolean S(e7.s context) {
            return Boolean.FALSE;
        }
    }

    public static final class b_2 {
        // recordLogEventDropped(count, reason, logSource)
        public void k(long count, Object reason, String logSource) {
        }
    }
}
