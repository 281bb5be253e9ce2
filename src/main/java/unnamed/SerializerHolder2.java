/*
 * Supplies UploadResponseSerializer.INSTANCE as the serializer, the same shared object on every
 * call.
 */
package unnamed;

public final class SerializerHolder2 {
    public final TypeSerializer serializer() {
        return UploadResponseSerializer.INSTANCE;
    }
}
