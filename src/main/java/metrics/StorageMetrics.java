/*
 * Holds the current and maximum cache byte counts as two immutable longs, with no check relating
 * one to the other.
 */
package metrics;

/**
 * Bytes used by the event store and its limit.
 */
public final class StorageMetrics {
    public final long currentCacheSizeBytes;
    public final long maxCacheSizeBytes;

    public StorageMetrics(long currentCacheSizeBytes, long maxCacheSizeBytes) {
        this.currentCacheSizeBytes = currentCacheSizeBytes;
        this.maxCacheSizeBytes = maxCacheSizeBytes;
    }
}
