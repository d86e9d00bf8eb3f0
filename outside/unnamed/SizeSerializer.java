/*
 * Serializer for an Android Size that works only with the Bundle encoder and decoder. It reads or
 * writes the value directly under the key those carry, with getSize and putSize. A missing value
 * is passed to Logging.throwMissingKey. With any other encoder or decoder, a mismatch message
 * built from the descriptor's serial name goes to ErrorReporter, and nothing is written or read.
 */
package unnamed;

import android.os.Bundle;
import android.util.Size;

public final class SizeSerializer implements KSerializer {
    public static final SizeSerializer INSTANCE = new SizeSerializer();
    /**
     * This is a primitive descriptor with no element descriptors, named after the Android Size
     * class.
     */
    public static final SerialDescriptorImpl DESCRIPTOR = DiffUtils.primitiveDescriptor("android.util.Size", new SerialDescriptor[0]);

    @Override
    public final Object deserialize(Decoder decoder) {
        if((decoder instanceof BundleDecoder)) {
            Bundle bundle = ((BundleDecoder) decoder).bundle;
            String key = ((BundleDecoder) decoder).key;
            // Throws NullPointerException if the decoder has no current key.
            key.getClass();
            Size size = bundle.getSize(key);

            // Bundle.getSize returns null when the key has no mapping.
            if(size == null) {
                Logging.throwMissingKey(key);
                // If throwMissingKey returns, throwing null still ends the method with
                // NullPointerException, so a null Size is never returned from this path.
                throw null;
            }

            return size;
        }

        ErrorReporter.report(UrlDecryptor.describeMismatch(SizeSerializer.DESCRIPTOR.serialName, decoder));
        // Returns null for a non-Bundle decoder once the mismatch has been reported.
        return null;
    }

    @Override
    public final void serialize(LifecycleOwners encoder, Object value) {
        Size size = (Size) value;
        // Throws NullPointerException for a null Size before the encoder is checked.
        size.getClass();
        if((encoder instanceof BundleEncoder)) {
            Bundle bundle = ((BundleEncoder) encoder).bundle;
            String key = ((BundleEncoder) encoder).key;
            key.getClass();
            bundle.putSize(key, size);

            return;
        }

        ErrorReporter.report(UrlDecryptor.encodeMismatch(SizeSerializer.DESCRIPTOR.serialName, encoder));
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return SizeSerializer.DESCRIPTOR;
    }
}
