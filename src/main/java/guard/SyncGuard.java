/*
 * A holder for CriticalSection; its private constructor stops any instance of the outer class.
 */
package guard;

/**
 * A lock around database work; the critical section is the work.
 */
public final class SyncGuard {
    private SyncGuard() {
    }

    public interface CriticalSection {
        Object execute();
    }
}
