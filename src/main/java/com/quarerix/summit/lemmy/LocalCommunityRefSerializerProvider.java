/*
 * Hands out the shared LocalCommunityRefSerializer singleton instead of building a new serializer.
 */
package com.quarerix.summit.lemmy;

import kotlinx.serialization.KSerializer;
public final class LocalCommunityRefSerializerProvider {
    public final KSerializer serializer() {
        return LocalCommunityRefSerializer.INSTANCE;
    }
}
