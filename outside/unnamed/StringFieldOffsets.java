/*
 * Looks up, once at class load, the raw offsets of String's value and coder fields through
 * UnsafeAccess, and records -1 for any that can't be used. offsetsAvailable is true only when both
 * were found, so callers check it before using either offset.
 */
package unnamed;

import java.lang.reflect.Field;

public abstract class StringFieldOffsets {
    public static final long coderOffset;
    public static final int compactMask;
    public static final boolean offsetsAvailable;
    public static final long valueOffset;

    static {
        long valueFieldOffset;
        long coderFieldOffset = -1;
        if (UnsafeAccess.available) {
            try {
                Field valueField = String.class.getDeclaredField("value");
                // Only a byte[] value field is accepted. Any other type, or a failed lookup, gives
                // -1.
                valueFieldOffset = valueField.getType() == byte[].class ? UnsafeAccess.objectFieldOffset(valueField) : -1L;
            } catch (Exception unused) {
                valueFieldOffset = -1L;
            }
        } else {
            valueFieldOffset = -1L;
        }
        valueOffset = valueFieldOffset;
        if (UnsafeAccess.available) {
            try {
                Field coderField = String.class.getDeclaredField("coder");
                coderFieldOffset = coderField.getType() == Byte.TYPE ? UnsafeAccess.objectFieldOffset(coderField) : -1L;
            } catch (Exception unused) {
            }
        }
        coderOffset = coderFieldOffset;
        compactMask = UnsafeAccess.available ? UnsafeAccess.arrayBase() : -1;
        offsetsAvailable = (valueOffset == -1 || coderFieldOffset == -1) ? false : true;
    }
}
