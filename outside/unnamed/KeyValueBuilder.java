/*
 * Mutable builder holding a key and an AnyValue, turned into a Wire KeyValue message together with
 * the unknown fields kept by the base builder.
 */
package unnamed;

import com.squareup.wire.Message;

import io.opentelemetry.diskbuffering.proto.common.v1.AnyValue;
import io.opentelemetry.diskbuffering.proto.common.v1.KeyValue;

public final class KeyValueBuilder extends ProtoBuilder {
    public String key;
    public AnyValue value;

    public KeyValueBuilder() {
        super();
    }

    @Override
    public final Message toMessage() {
        return new KeyValue(this.key, this.value, this.unknownFields());
    }
}
