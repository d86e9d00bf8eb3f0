/*
 * Immutable settings value for an event store, with value equality and hashing over all five
 * fields. The settings are load batch size, critical-section enter timeout, storage size cap,
 * event clean-up age and per-row blob size cap.
 */
package unnamed;

public final class EventStoreConfig {

    public EventStoreConfig(int loadBatchSize, int criticalSectionEnterTimeoutMs,
                     long maxStorageSizeInBytes, long eventCleanUpAge, int maxBlobByteSizePerRow) {
        this.maxStorageSizeInBytes = maxStorageSizeInBytes;
        this.loadBatchSize = loadBatchSize;
        this.criticalSectionEnterTimeoutMs = criticalSectionEnterTimeoutMs;
        this.eventCleanUpAge = eventCleanUpAge;
        this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
    }

    /**
     * The defaults are batches of 200, a 10000 ms timeout, 10485760 bytes (10 MiB) of storage, a
     * 604800000 ms (7 days) clean-up age and 81920 bytes (80 KiB) per row. The constructor order
     * differs from the field order.
     */
    public static final EventStoreConfig DEFAULT = new EventStoreConfig(200, 10000, 10485760L, 604800000L, 81920);

    public final int maxBlobByteSizePerRow;
    public final long maxStorageSizeInBytes;
    public final int loadBatchSize;
    public final int criticalSectionEnterTimeoutMs;
    public final long eventCleanUpAge;

    @Override
    public String toString() {
        return "EventStoreConfig{maxStorageSizeInBytes=" + maxStorageSizeInBytes
                + ", loadBatchSize=" + loadBatchSize
                + ", criticalSectionEnterTimeoutMs=" + criticalSectionEnterTimeoutMs
                + ", eventCleanUpAge=" + eventCleanUpAge
                + ", maxBlobByteSizePerRow=" + maxBlobByteSizePerRow
                + "}";
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof EventStoreConfig) {
            EventStoreConfig that = (EventStoreConfig) object;
            // All five fields are compared, keeping equals consistent with hashCode.
            return (this.maxStorageSizeInBytes == that.maxStorageSizeInBytes)
                    && (this.loadBatchSize == that.loadBatchSize)
                    && (this.criticalSectionEnterTimeoutMs == that.criticalSectionEnterTimeoutMs)
                    && (this.eventCleanUpAge == that.eventCleanUpAge)
                    && (this.maxBlobByteSizePerRow == that.maxBlobByteSizePerRow);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // Each long is folded to an int by XOR of its high and low halves. Every step multiplies
        // by 1000003 first, so the order of the fields changes the result.
        h ^= (int) ((maxStorageSizeInBytes >>> 32) ^ maxStorageSizeInBytes);
        h *= 1000003;
        h ^= loadBatchSize;
        h *= 1000003;
        h ^= criticalSectionEnterTimeoutMs;
        h *= 1000003;
        h ^= (int) ((eventCleanUpAge >>> 32) ^ eventCleanUpAge);
        h *= 1000003;
        h ^= maxBlobByteSizePerRow;
        return h;
    }

}
