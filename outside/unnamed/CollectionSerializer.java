/*
 * Serializes a collection as a sized sequence of elements, each written with one shared element
 * serializer, and reads elements back one index at a time into a builder. Subclasses supply the
 * size, the iterator and setElement, which stores each decoded element at its index in the
 * builder.
 */
package unnamed;

import java.util.Iterator;

public abstract class CollectionSerializer extends ElementSerializer {
    public final KSerializer elementSerializer;

    public CollectionSerializer(KSerializer elementSerializer) {
        super();
        this.elementSerializer = elementSerializer;
    }

    public abstract void setElement(int index, Object builder, Object element);

    @Override
    public void serialize(LifecycleOwners encoder, Object value) {
        // The loop runs this many times and calls next() each time, so the iterator must yield at
        // least this many elements or NoSuchElementException is thrown.
        int collectionSize = this.sizeOf(value);
        SerialDescriptor descriptor = this.getDescriptor();
        // Throws NullPointerException here if the subclass has no descriptor, before anything is
        // encoded.
        descriptor.getClass();
        LifecycleOwners composite = encoder.beginCollection(descriptor);
        Iterator iterator = this.iteratorOf(value);
        for(int i = 0; i < collectionSize; ++i) {
            composite.encodeSerializableElement(this.getDescriptor(), i, this.elementSerializer, iterator.next());
        }

        // Closes the structure opened by beginCollection on the same descriptor.
        composite.endStructure(descriptor);
    }

    @Override
    public void deserializeElement(Decoder2 decoder, int index, Object builder) {
        // A null previous value is passed, so each element is decoded fresh and not merged into an
        // earlier one.
        this.setElement(index, builder, decoder.decodeSerializableElement(this.getDescriptor(), index, this.elementSerializer, null));
    }
}
