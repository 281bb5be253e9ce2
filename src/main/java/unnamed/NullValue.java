/*
 * Singleton primitive value whose literal is "null"; it is serialized by NullValueSerializer, both
 * through the annotation and through serializer().
 */
package unnamed;

@SerializableWith(with = NullValueSerializer.class)
public final class NullValue extends PrimitiveValue {

    public static final NullValue INSTANCE = new NullValue();

    @Override
    public final String getLiteral() {
        return "null";
    }

    public final Serializer serializer() {
        return NullValueSerializer.INSTANCE;
    }
}
