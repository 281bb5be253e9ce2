package com.quarerix.summit.lemmy;

import unnamed.KSerializer;

public final class TopOrderSerializerProvider {
    /**
     * Always returns the shared instance created in TopOrderSerializer's static initializer.
     */
    public final KSerializer serializer() {
        return TopOrderSerializer.INSTANCE;
    }
}
