// Stand-in for the obfuscated datatransport SynchronizationGuard (m7.b_2, transport-runtime 3).
package m7;

/** Runs a critical section against the event store. */
public interface b_2 {

    /** runCriticalSection */
    default <T> T a(a_2<T> section) {
        return section.execute();
    }

    /** CriticalSection */
    interface a_2<T> {
        T execute();
    }
}
