/*
 * Serializes maps as HashMap or LinkedHashMap. The map type descriptor is built from the key and
 * value serializers' own descriptors. An empty map of the chosen type acts as the builder while
 * decoding, and toResult hands that same object back as the result, cast to its type. Reading goes
 * through the map's entry set and its size.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class HashMapDescriptor extends MapSerializerBase {
    // 0 for HashMap, 1 for LinkedHashMap.
    public final int kind;
    public final MapTypeDescriptor descriptor;

    public HashMapDescriptor(ValueSerializer keySerializer, ValueSerializer valueSerializer, int kind) {
        super(keySerializer, valueSerializer);
        this.kind = kind;
        TypeDescriptor keyDesc = keySerializer.getDescriptor();
        TypeDescriptor valueDesc = valueSerializer.getDescriptor();
        // Only kind 1 takes the LinkedHashMap name; any other value, not just 0, takes the HashMap
        // name.
        switch (kind) {
            case 1:
                this.descriptor = new MapTypeDescriptor("kotlin.collections.LinkedHashMap", keyDesc, valueDesc);
                break;
            default:
                this.descriptor = new MapTypeDescriptor("kotlin.collections.HashMap", keyDesc, valueDesc);
                break;
        }
    }

    @Override
    public final TypeDescriptor getDescriptor() {
        return this.descriptor;
    }

    @Override
    public final Object newBuilder() {
        // Here only kind 0 gives a HashMap and every other kind gives a LinkedHashMap, so the test
        // differs from the descriptor's kind 1 check.
        switch (this.kind) {
            case 0:
                return new HashMap<>();
            default:
                return new LinkedHashMap<>();
        }
    }

    @Override
    public final int builderSize(Object builder) {
        int size;
        switch (this.kind) {
            case 0:
                size = ((HashMap)builder).size();
                break;
            default:
                size = ((LinkedHashMap)builder).size();
                break;
        }
        // Each entry counts as a key plus a value, so a builder holding 3 entries reports 6.
        return size * 2;
    }

    @Override
    public final Iterator entryIterator(Object map) {
        return ((Map)map).entrySet().iterator();
    }

    @Override
    public final int collectionSize(Object map) {
        return ((Map)map).size();
    }

    @Override
    public final Object toBuilder(Object map) {
        throw null;
    }

    @Override
    public final Object toResult(Object builder) {
        switch (this.kind) {
            case 0:
                // The builder is returned as is, so its cast fails if its runtime type differs
                // from what newBuilder made for this kind.
                return (HashMap)builder;
            default:
                return (LinkedHashMap)builder;
        }
    }
}
