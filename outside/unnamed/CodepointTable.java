package unnamed;

import java.nio.ByteBuffer;

/**
 * Reads one record of a flatbuffer-style table through a per-thread reusable entry.
 */
public final class CodepointTable {
    public static final ThreadLocal tableCache = new ThreadLocal<>();
    public volatile int cursor = 0;
    public final EmojiRepository buffer;
    public final int index;

    public CodepointTable(EmojiRepository flagTable, int i) {
        this.buffer = flagTable;
        this.index = i;
    }

    // Points the per-thread entry at this table's record inside the shared buffer
    public final MetadataEntry accessTable() {
        ThreadLocal threadLocal = tableCache;
        MetadataEntry tableAccess = (MetadataEntry) threadLocal.get();
        if (tableAccess == null) {
            tableAccess = new MetadataEntry();
            threadLocal.set(tableAccess);
        }
        FlatTable list = (MetadataTable) this.buffer.metadataList;
        int offset = list.vtableOffset(6);
        // A zero vtable offset means the field is absent; the entry then keeps its earlier state.
        if (offset != 0) {
            int i = offset + list.position;
            // Follows the relative offset to the vector; the +4 skips its length prefix. Each
            // element is a 4-byte relative offset, hence index * 4.
            int i2 = ((ByteBuffer) list.data).getInt(i) + i + 4;
            int i3 = (this.index * 4) + i2;
            int i4 = ((ByteBuffer) list.data).getInt(i3) + i3;
            ByteBuffer bytes = (ByteBuffer) list.data;
            tableAccess.data = bytes;
            if (bytes != null) {
                tableAccess.position = i4;
                int i5 = tableAccess.vtableStart = i4 - bytes.getInt(i4);
                tableAccess.vtableSize = ((ByteBuffer) tableAccess.data).getShort(i5);
                return tableAccess;
            }
            // Cleared so a missing buffer leaves no stale position from an earlier call.
            tableAccess.position = 0;
            tableAccess.vtableStart = 0;
            tableAccess.vtableSize = 0;
        }
        return tableAccess;
    }

    /**
     * Returns 0 when the codepoints field is absent; i is not bounds-checked against the vector
     * length.
     */
    public final int getCodepoint(int i) {
        MetadataEntry table = accessTable();
        int fieldPos = table.vtableOffset(16);
        if (fieldPos != 0) {
            ByteBuffer b = (ByteBuffer) table.data;
            int i2 = table.position + fieldPos;
            return b.getInt((i * 4) + b.getInt(i2) + i2 + 4);
        }
        return 0;
    }

    @Override
    public final String toString() {
        int i;
        StringBuilder sb = new StringBuilder();
        sb.append(super.toString());
        sb.append(", id:");
        MetadataEntry table = accessTable();
        int i2 = table.vtableOffset(4);
        sb.append(Integer.toHexString(i2 != 0 ? ((ByteBuffer) table.data).getInt(i2 + table.position) : 0));
        sb.append(", codepoints:");
        MetadataEntry table2 = accessTable();
        int i3 = table2.vtableOffset(16);
        if (i3 != 0) {
            int i4 = i3 + table2.position;
            // Reads the vector length word, which bounds the loop below.
            i = ((ByteBuffer) table2.data).getInt(((ByteBuffer) table2.data).getInt(i4) + i4);
        } else {
            i = 0;
        }
        for (int i5 = 0; i5 < i; i5++) {
            sb.append(Integer.toHexString(getCodepoint(i5)));
            sb.append(" ");
        }
        return sb.toString();
    }
}
