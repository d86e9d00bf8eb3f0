/*
 * kotlinx-serialization style serializer that stores a List of Parcelable directly in an Android
 * Bundle under the key of the encoder or decoder. It works only with BundleEncoder and
 * BundleDecoder. Any other encoder or decoder is reported through SerializationFailures with the
 * descriptor's serial name.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class ParcelableListSerializer implements ValueSerializer {
    public static final ParcelableListSerializer INSTANCE = new ParcelableListSerializer();

    public static final BuiltDescriptor DESCRIPTOR = DiffUtils.build("kotlin.collections.List<android.os.Parcelable>", new SerialDescriptor[0]);

    @Override
    public final ArrayList deserialize(ValueDecoder input) {
        ArrayList arrayList;
        if (input instanceof BundleDecoder) {
            BundleDecoder bundleDecoder = (BundleDecoder) input;
            Bundle bundle = bundleDecoder.bundle;
            String key = bundleDecoder.key;
            KClass parcelableClass = Reflection.getOrCreateKotlinClass(Parcelable.class);
            Class javaClass = JvmClassMappingKt.getJavaClass(parcelableClass);

            // From API 34 the typed getter is used with Parcelable as the element class; older
            // versions use the untyped getParcelableArrayList.
            if (Build.VERSION.SDK_INT >= 34) {
                arrayList = BundleCompatApi34.getParcelableArrayList(bundle, key, javaClass);
            } else {
                arrayList = bundle.getParcelableArrayList(key);
            }
            // A missing or null list is never returned. missingKey is called, and if it returns,
            // throw null raises a NullPointerException.
            if (arrayList != null) {
                return arrayList;
            }
            Logging.missingKey(key);
            throw null;
        }
        SerializationFailures.fail(UrlDecryptor.decodingError(DESCRIPTOR.serialName, input));
        return null;
    }

    @Override
    public final void serialize(LifecycleOwners output, Object value) {
        encodeList(output, (List) value);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    public final void encodeList(LifecycleOwners encoder, List value) {
        if (encoder instanceof BundleEncoder) {
            BundleEncoder bundleEncoder = (BundleEncoder) encoder;
            Bundle bundle = bundleEncoder.bundle;
            String key = bundleEncoder.key;
            // The list goes through WindowUtils.toArrayList because putParcelableArrayList takes
            // an ArrayList.
            bundle.putParcelableArrayList(key, WindowUtils.toArrayList(value));
            return;
        }
        SerializationFailures.fail(UrlDecryptor.encodingError(DESCRIPTOR.serialName, encoder));
    }
}
