/*
 * Returns the shared TopOrderSerializer singleton for TopOrder.
 */
package com.quarerix.summit.lemmy;

import kotlinx.serialization.KSerializer;
public final class TopOrderSerializerProvider {
    public final KSerializer serializer() {
        return TopOrderSerializer.INSTANCE;
    }
}
