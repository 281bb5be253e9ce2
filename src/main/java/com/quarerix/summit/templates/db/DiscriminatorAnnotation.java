/*
 * Implements the JsonClassDiscriminator annotation interface as a plain object fixed to the key
 * "t". This lets the post and registration descriptors and the sealed TemplateData serializer be
 * given it. Equality depends only on the discriminator value, so any JsonClassDiscriminator with
 * key "t" counts as equal.
 */
package com.quarerix.summit.templates.db;

import unnamed.JsonClassDiscriminator;

public final class DiscriminatorAnnotation implements JsonClassDiscriminator {
    @Override
    public final Class annotationType() {
        return JsonClassDiscriminator.class;
    }

    @Override
    public final String discriminator() {
        return "t";
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof JsonClassDiscriminator && "t".equals(((JsonClassDiscriminator) o).discriminator());
    }

    @Override
    public final int hashCode() {
        return 707790608;
    }

    @Override
    public final String toString() {
        return "@kotlinx.serialization.json.JsonClassDiscriminator(discriminator=t)";
    }
}
