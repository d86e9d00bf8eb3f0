/*
 * A read-only key-value pair that serves as a Map.Entry. Equality and hashing are null-aware and
 * cover both key and value, and setValue always throws UnsupportedOperationException.
 */
package unnamed;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class ImmutableMapEntry implements Map.Entry, KMappedMarker {
    public final Object key;
    public final Object value;

    public ImmutableMapEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only another ImmutableMapEntry can be equal; any other Map.Entry with the same key and
        // value is not.
        if (!(obj instanceof ImmutableMapEntry)) {
            return false;
        }
        ImmutableMapEntry immutableMapEntry = (ImmutableMapEntry) obj;
        if (!Intrinsics.areEqual(this.key, immutableMapEntry.key)) {
            return false;
        }
        return Intrinsics.areEqual(this.value, immutableMapEntry.value);
    }

    @Override
    public Object getKey() {
        return this.key;
    }

    @Override
    public Object getValue() {
        return this.value;
    }

    @Override
    public int hashCode() {
        // A null key or value counts as 0. For example, a key hash of 2 and a value hash of 5 give
        // 2*31 + 5 = 67.
        int keyHash = (this.key != null ? this.key.hashCode() : 0) * 31;
        return keyHash + (this.value != null ? this.value.hashCode() : 0);
    }

    @Override
    public Object setValue(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public String toString() {
        return "MapEntry(key=" + this.key + ", value=" + this.value + ')';
    }
}
