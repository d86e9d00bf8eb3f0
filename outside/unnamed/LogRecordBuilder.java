/*
 * Mutable builder for an OpenTelemetry disk-buffering LogRecord protobuf message. Callers set the
 * public fields directly; toMessage then passes all of them to the LogRecord constructor in order,
 * together with the unknown fields kept by the base builder. No field is checked or given a
 * default here.
 */
package unnamed;

import com.squareup.wire.Message;

import io.opentelemetry.diskbuffering.proto.common.v1.AnyValue;
import io.opentelemetry.diskbuffering.proto.logs.v1.LogRecord;
import io.opentelemetry.diskbuffering.proto.logs.v1.SeverityNumber;

import java.util.AbstractList;

import okio.ByteString;

public final class LogRecordBuilder extends ProtoBuilder {
    public long timeUnixNano;
    public long observedTimeUnixNano;
    public SeverityNumber severityNumber;
    public String severityText;
    public AnyValue body;
    public AbstractList attributes;
    public int droppedAttributesCount;
    public int flags;
    public ByteString traceId;
    public ByteString spanId;
    public String eventName;

    public LogRecordBuilder() {
        super();
    }

    @Override
    public final Message toMessage() {
        // Argument order must match the LogRecord constructor exactly; the two byte-string ids and
        // the two timestamps are each of the same type, so swapping them would still compile.
        return new LogRecord(this.timeUnixNano, this.observedTimeUnixNano, this.severityNumber, this.severityText, this.body, this.attributes, this.droppedAttributesCount, this.flags, this.traceId, this.spanId, this.eventName, this.unknownFields());
    }
}
