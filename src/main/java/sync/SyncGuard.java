/*
 * Non-instantiable holder of Block, a functional interface that returns an Object.
 */
package sync;

/**
 * A lock around database work; the block is the work.
 */
public final class SyncGuard {
    private SyncGuard() {
    }

    public interface Block {
        Object execute();
    }
}
