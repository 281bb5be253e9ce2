/*
 * Returns ModelSerializer.INSTANCE as the kotlinx.serialization serializer on every call.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class SerializerProvider2 {
    public final KSerializer serializer() {
        return ModelSerializer.INSTANCE;
    }
}
