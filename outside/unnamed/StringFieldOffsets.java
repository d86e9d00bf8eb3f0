package unnamed;

import java.lang.reflect.Field;

/**
 * Offsets for String's value and coder fields, or -1 when they cannot be found.
 */
public abstract class StringFieldOffsets {
    public static final long coderOffset;
    public static final int compactMask;
    public static final boolean offsetsAvailable;
    public static final long valueOffset;

    static {
        long offsetToField;
        long offsetToField2 = -1;
        if (UnsafeAccess.available) {
            try {
                Field declaredField = String.class.getDeclaredField("value");
                // Only a byte[] value field is accepted; any other layout gives -1.
                offsetToField = declaredField.getType() == byte[].class ? UnsafeAccess.objectFieldOffset(declaredField) : -1L;
            } catch (Exception unused) {
                offsetToField = -1L;
            }
        } else {
            offsetToField = -1L;
        }
        valueOffset = offsetToField;
        if (UnsafeAccess.available) {
            try {
                Field declaredField2 = String.class.getDeclaredField("coder");
                offsetToField2 = declaredField2.getType() == Byte.TYPE ? UnsafeAccess.objectFieldOffset(declaredField2) : -1L;
            } catch (Exception unused2) {
            }
        }
        coderOffset = offsetToField2;
        compactMask = UnsafeAccess.available ? UnsafeAccess.arrayBase() : -1;
        // True only when both field offsets were found.
        offsetsAvailable = (valueOffset == -1 || offsetToField2 == -1) ? false : true;
    }
}
