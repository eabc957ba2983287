// Stand-in for the obfuscated datatransport SynchronizationGuard (m7.b_2, transport-runtime 3).
package m7;

/** Holds the critical section type that the app implements. */
public interface b_2 {

    /** CriticalSection */
    interface a_2<T> {
        T execute();
    }
}
