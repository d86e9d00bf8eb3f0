/*
 * Wire protobuf adapter for ArrayValue messages, whose one known field is a repeated AnyValue at
 * tag 1. encodedSize and encode handle the values first and then the unknown bytes. encodeReverse
 * writes them in the opposite order for a back-to-front writer. decode rebuilds the list from the
 * stream and keeps whatever endMessage returns as unknown bytes.
 */
package unnamed;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Syntax;
import com.squareup.wire.internal.Internal;

import io.opentelemetry.diskbuffering.proto.common.v1.AnyValue;
import io.opentelemetry.diskbuffering.proto.common.v1.ArrayValue;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class ArrayValueAdapter extends ProtoAdapterBase {

    public ArrayValueAdapter(FieldEncoding fieldEncoding, Class cls, Syntax syntax) {
        super(fieldEncoding, cls, syntax);
    }

    @Override
    public int encodedSize(Object value) {
        ArrayValue arrayValue = (ArrayValue) value;
        // The size is the unknown-field bytes plus the tag 1 size of every AnyValue in the list,
        // as computed by the repeated adapter.
        return arrayValue.unknownFields().size() + AnyValue.ADAPTER.asRepeated().encodedSizeWithTag(1, arrayValue.values);
    }

    @Override
    public void encodeReverse(ReverseWriter writer, Object value) {
        ArrayValue arrayValue = (ArrayValue) value;
        writer.writeBytes(arrayValue.unknownFields());
        // Unknown bytes are written first because the reverse writer fills from the end, so they
        // finish after the values, matching the layout encode produces.
        AnyValue.ADAPTER.asRepeated().encodeWithTagReverse(writer, 1, arrayValue.values);
    }

    @Override
    public Object decode(ProtoCodec reader) throws IOException {
        SegmentBuffer buffer;

        List list = Internal.newMutableList();
        // The token marks where this message started, and endMessage(token) later closes it and
        // returns the unknown bytes collected for it.
        long token = reader.beginMessage();
        while (true) {
            int tag = ((ProtoSource) reader.stream).nextTag();
            ByteString byteString = ByteString.EMPTY;
            // A tag of -1 ends the message; only then is the ArrayValue built.
            if (tag == -1) {
                ByteString unknownBytes = reader.endMessage(token);
                // With no unknown bytes the message keeps ByteString.EMPTY; otherwise they are
                // copied through a fresh SegmentBuffer into a ByteString.
                if (unknownBytes.size() > 0) {
                    buffer = new SegmentBuffer();
                    ProtoCodec writer = new ProtoCodec(buffer);
                    writer.writeBytes(byteString);
                    byteString = ByteString.EMPTY;
                    ((ProtoSink) writer.stream).write(unknownBytes);
                } else {
                    buffer = null;
                }
                return new ArrayValue(list, buffer != null ? buffer.readByteString(buffer.size) : byteString);
            }

            // Any tag other than 1 is skipped instead of failing, so fields this adapter does not
            // know still decode.
            if (tag != 1) {
                reader.skipField(tag);
            } else {
                list.add(AnyValue.ADAPTER.decode(reader));
            }
        }
    }

    @Override
    public void encode(ProtoCodec writer, Object value) {
        ArrayValue arrayValue = (ArrayValue) value;
        AnyValue.ADAPTER.asRepeated().encodeWithTag(writer, 1, arrayValue.values);
        writer.writeBytes(arrayValue.unknownFields());
    }
}
