/*
 * Both deserialize and serialize always throw SerializationException, because no value exists to
 * read or write. Only the shared descriptor is usable, and the class is reached through its single
 * INSTANCE.
 */
package unnamed;

import kotlinx.serialization.encoding.Decoder;

import kotlinx.serialization.SerializationException;

/** Serializer for [kotlin.Nothing]. */
public final class NothingSerializer implements ValueSerializer {

    public static final NothingSerializer INSTANCE = new NothingSerializer();

    public static final NothingDescriptor descriptor = NothingDescriptor.INSTANCE;

    @Override
    public Object deserialize(Decoder decoder) {
        throw new SerializationException("'kotlin.Nothing' does not have instances");
    }

    @Override
    public SerialFormatDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Every argument fails before the final throw: a null value fails the getClass() call, and any
     * object fails the Void cast, since Void has no instances.
     */
    @Override
    public void serialize(ValueEncoder encoder, Object value) {
        ((Void) value).getClass();
        throw new SerializationException("'kotlin.Nothing' cannot be serialized");
    }

}
