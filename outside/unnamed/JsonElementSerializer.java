/*
 * Serializer for any JSON element that sends each value on to the serializer for its concrete
 * type: array, object or primitive. Decoding is handed to the JSON decoder as a whole, so it only
 * works under a JSON decoder. A single INSTANCE and one class descriptor of kind OBJECT are shared
 * by every use.
 */
package unnamed;

public final class JsonElementSerializer implements KSerializer {
    public static final JsonElementSerializer INSTANCE = new JsonElementSerializer();
    /**
     * The descriptor is given no element descriptors; the serial name is the fully qualified name
     * of the JSON element type.
     */
    public static final SerialDescriptorImpl DESCRIPTOR = DiffUtils.buildClassDescriptor("kotlinx.serialization.json.JsonElement", StructureKind.OBJECT, new SerialDescriptor[0], new DescriptorBuilder(22));

    @Override
    public final Object deserialize(Decoder decoder) {
        return WindowUtils.asJsonDecoder(decoder).decodeJsonElement();
    }

    @Override
    public final void serialize(LifecycleOwners encoder, Object valueObject) {
        JsonElement value = ((JsonElement) valueObject);
        // Throws NullPointerException for a null value before any encoding begins.
        value.getClass();
        WindowUtils.asJsonEncoder(encoder);
        if(value instanceof JsonArray) {
            encoder.encodeSerializableValue(JsonArraySerializer.INSTANCE, value);
            return;
        }
        if(value instanceof JsonObject) {
            encoder.encodeSerializableValue(JsonObjectSerializer.INSTANCE, value);
            return;
        }
        if(value instanceof JsonPrimitive) {
            encoder.encodeSerializableValue(JsonPrimitiveSerializer.INSTANCE, value);
            return;
        }
        // Reached only by a JsonElement that is none of array, object or primitive.
        ExhaustiveChecks.unreachable();
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return JsonElementSerializer.DESCRIPTOR;
    }
}
