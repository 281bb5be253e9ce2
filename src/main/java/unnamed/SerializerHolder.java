/*
 * serializer() returns the one shared HolderSerializer.INSTANCE on every call.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class SerializerHolder {

    public SerializerHolder() {
        super();
    }

    public final KSerializer serializer() {
        return HolderSerializer.INSTANCE;
    }
}
