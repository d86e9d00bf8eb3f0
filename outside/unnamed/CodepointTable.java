/*
 * Reads one record from a shared binary metadata buffer and exposes its id and codepoint list.
 * accessTable finds record number index in a vector held by the repository's metadata table and
 * points a per-thread MetadataEntry at it. getCodepoint and toString then read fields through that
 * entry's position and vtable, calling accessTable again right before each read instead of keeping
 * an entry.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class CodepointTable {
    /**
     * One MetadataEntry per thread is reused and repointed by every accessTable call, so a
     * returned entry stays valid only until the next call on that thread.
     */
    public static final ThreadLocal tableCache = new ThreadLocal<>();
    public volatile int cursor = 0;
    public final EmojiRepository buffer;
    public final int index;

    public CodepointTable(EmojiRepository buffer, int index) {
        this.buffer = buffer;
        this.index = index;
    }

    // Points the per-thread entry at this table's record inside the shared buffer
    public final MetadataEntry accessTable() {
        ThreadLocal threadLocal = tableCache;
        MetadataEntry entry = (MetadataEntry) threadLocal.get();
        if (entry == null) {
            entry = new MetadataEntry();
            threadLocal.set(entry);
        }
        FlatTable list = (MetadataTable) this.buffer.metadataList;
        // Slot 6 holds the record vector. An offset of 0 means the field is absent, and the entry
        // keeps whatever it last pointed at.
        int offset = list.vtableOffset(6);
        if (offset != 0) {
            int fieldPos = offset + list.position;
            // The field holds a relative offset to the vector, and adding 4 skips the vector's
            // length word. E.g. fieldPos 100 holding 20 puts element 0 at 124, so index 2 reads at
            // 132; if that holds 40, the record starts at 172.
            int vectorStart = ((ByteBuffer) list.data).getInt(fieldPos) + fieldPos + 4;
            int elementPos = (this.index * 4) + vectorStart;
            int recordPos = ((ByteBuffer) list.data).getInt(elementPos) + elementPos;
            ByteBuffer bytes = (ByteBuffer) list.data;
            entry.data = bytes;
            if (bytes != null) {
                entry.position = recordPos;
                // The record's first int is a signed distance back to its vtable, and the vtable's
                // first short is its size.
                int vtableStart = entry.vtableStart = recordPos - bytes.getInt(recordPos);
                entry.vtableSize = ((ByteBuffer) entry.data).getShort(vtableStart);
                return entry;
            }
            entry.position = 0;
            entry.vtableStart = 0;
            entry.vtableSize = 0;
        }
        return entry;
    }

    /**
     * Returns 0 when the codepoints field is absent; index is not bounds-checked against the
     * vector length.
     */
    public final int getCodepoint(int index) {
        MetadataEntry table = accessTable();
        int fieldPos = table.vtableOffset(16);
        if (fieldPos != 0) {
            ByteBuffer bytes = (ByteBuffer) table.data;
            int vectorPos = table.position + fieldPos;
            // Same vector layout: vectorPos 200 holding 12 puts elements from 216, so index 3
            // reads at 228.
            return bytes.getInt((index * 4) + bytes.getInt(vectorPos) + vectorPos + 4);
        }
        return 0;
    }

    @Override
    public final String toString() {
        int count;
        StringBuilder sb = new StringBuilder();
        sb.append(super.toString());
        sb.append(", id:");
        MetadataEntry table = accessTable();
        int idOffset = table.vtableOffset(4);
        sb.append(Integer.toHexString(idOffset != 0 ? ((ByteBuffer) table.data).getInt(idOffset + table.position) : 0));
        sb.append(", codepoints:");
        MetadataEntry table2 = accessTable();
        int codepointsOffset = table2.vtableOffset(16);
        if (codepointsOffset != 0) {
            int vectorPos = codepointsOffset + table2.position;
            count = ((ByteBuffer) table2.data).getInt(((ByteBuffer) table2.data).getInt(vectorPos) + vectorPos);
        } else {
            count = 0;
        }
        for (int i = 0; i < count; i++) {
            sb.append(Integer.toHexString(getCodepoint(i)));
            sb.append(" ");
        }
        return sb.toString();
    }
}
