/*
 * Log record builder that collects timestamp, severity, body, resource and attributes, then passes
 * them as one EmittedLogRecord to the shared processor. Every setter returns this so calls can
 * chain, and the LogRecordBuilderApi and LogRecordBuilderBase setters write the same fields. emit
 * reads the span for the current context and stamps the record with the wall-clock time of the
 * call.
 */
package unnamed;

import io.opentelemetry.api.logs.Severity;
import io.opentelemetry.sdk.internal.ExtendedAttributesMap;

import java.time.Clock;
import java.time.Instant;
import java.util.concurrent.TimeUnit;

public final class ExtendedLogRecordBuilder extends LogRecordBuilderBase implements LogRecordBuilderApi {

    public ExtendedAttributesMap attributes;

    public ExtendedLogRecordBuilder(SharedLoggerState sharedState, ScopeInfo scope) {
        super(sharedState, scope);
    }

    @Override
    public final void emit() {
        SharedLoggerState sharedState = this.sharedState;
        // Once sharedState holds a shutdown result the record is dropped silently rather than
        // throwing.
        if (sharedState.shutdownResult != null) {
            return;
        }
        ExecutionContext context = ExecutionContext.current();
        Instant instant = Clock.systemUTC().instant();
        // Epoch seconds are converted to nanoseconds and the nano-of-second is added; for example,
        // 2 s and 500 ns give 2000000500.
        long nowUnixNano = TimeUnit.SECONDS.toNanos(instant.getEpochSecond()) + instant.getNano();
        LogEmitProcessor emitter = sharedState.processor;
        LogLimitsConfig limits = (LogLimitsConfig) sharedState.limitsSupplier.get();
        ResourceInfo resourceInfo = sharedState.resourceInfo;
        ScopeInfo scope = this.scope;
        // The stored timestamp and nowUnixNano reach the record as two separate times.
        long time = this.timestamp;
        SpanContextInfo spanContext = ((SpanHandle) SpanLookup.fromContext(context)).spanContext;
        Severity severity = this.severity;
        LogValue resource = this.resource;
        ExtendedAttributesMap attributesMap = this.attributes;

        emitter.onEmit(context, new EmittedLogRecord(
                resourceInfo,
                scope,
                /*time=*/time,
                nowUnixNano,
                spanContext,
                severity,
                resource,
                attributesMap));
    }

    @Override
    public final LogRecordBuilderApi setTimestamp(Instant instant) {
        super.setTimestampRaw(instant);
        return this;
    }

    @Override
    public final LogRecordBuilderApi setSeverity(Severity severity) {
        this.severity = severity;
        return this;
    }

    @Override
    public final LogRecordBuilderApi setAttributes(AttrMap attributes) {
        if (attributes != null && !attributes.isEmpty()) {
            // Each entry goes through putAttribute, so the same key and value filters apply; a
            // null or empty map adds nothing.
            attributes.forEach(this::putAttribute);
        }
        return this;
    }

    @Override
    public final LogRecordBuilderApi setBody(String body) {
        super.setBodyText(body);
        return this;
    }

    @Override
    public final LogRecordBuilderApi setAttribute(AttrKey key, Object value) {
        this.putAttribute(key, value);
        return this;
    }

    @Override
    public final LogRecordBuilderBase setAttributeGeneric(AttrKey key, Object value) {
        this.putAttribute(key, value);
        return this;
    }

    @Override
    public final LogRecordBuilderBase setResource(LogValue resource) {
        this.resource = resource;
        return this;
    }

    @Override
    public final LogRecordBuilderBase setBodyText(String body) {
        super.setBodyText(body);
        return this;
    }

    @Override
    public final LogRecordBuilderBase setSeverityNumber(Severity severity) {
        this.severity = severity;
        return this;
    }

    @Override
    public final LogRecordBuilderBase setTimestampRaw(Instant instant) {
        super.setTimestampRaw(instant);
        return this;
    }

    /**
     * Stores the attribute, skipping null or empty keys and null values; the map is created lazily.
     */
    public final void putAttribute(AttrKey key, Object value) {
        if (key == null || ((AttrKeyImpl) key).keyName.isEmpty() || value == null) {
            return;
        }
        // The key is checked again after conversion, and an empty converted name drops the
        // attribute.
        ExtendedKey attributeKey = KeyConverter.toExtended(key);
        if (attributeKey.keyName.isEmpty()) {
            return;
        }
        if (attributes == null) {
            AttributeLimits limits = (AttributeLimits) this.limits;
            // The map is created only when the first attribute is accepted, so a builder with no
            // accepted attributes passes a null map. It has capacity 128 and uses the configured
            // value length limit.
            attributes = ExtendedAttributesMap.create(/* capacity= */ 128L, limits.valueLengthLimit);
        }
        attributes.put(attributeKey, value);
    }
}
