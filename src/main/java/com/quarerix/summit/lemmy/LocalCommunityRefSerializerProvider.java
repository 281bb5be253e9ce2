package com.quarerix.summit.lemmy;

import unnamed.KSerializer;

public final class LocalCommunityRefSerializerProvider {
    /**
     * Returns the shared instance; no new serializer is built per call.
     */
    public final KSerializer serializer() {
        return LocalCommunityRefSerializer.INSTANCE;
    }
}
