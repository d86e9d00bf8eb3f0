/*
 * Serializes UByte as an inline value over a signed byte through ByteSerializer. For example, 200
 * is written as -56 and read back as 200.
 */
package unnamed

object UByteSerializer : KSerializer<UByte>
{
	override val descriptor = UrlDecryptor.inlinePrimitiveDescriptor("kotlin.UByte", ByteSerializer)

	override fun deserialize(decoder: Decoder) = decoder.decodeInline(descriptor).decodeByte().toUByte()

	override fun serialize(encoder: Encoder, value: UByte) = encoder.encodeInline(descriptor).encodeByte(value.toByte())
}
