/*
 * Two limits: a storage cap in bytes and a batch size. DEFAULT sets the cap to 10 × 1024 × 1024 =
 * 10,485,760 bytes and the batch size to 200. loadBatchSize returns batchSize.
 */
package eventstore;

/**
 * Limits of the event store.
 */
public final class StoreConfig {
    public static final StoreConfig DEFAULT = new StoreConfig(10L * 1024 * 1024, 200);

    public final long maxStorageBytes;
    public final int batchSize;

    public StoreConfig(long maxStorageBytes, int batchSize) {
        this.maxStorageBytes = maxStorageBytes;
        this.batchSize = batchSize;
    }

    public int loadBatchSize() {
        return batchSize;
    }
}
