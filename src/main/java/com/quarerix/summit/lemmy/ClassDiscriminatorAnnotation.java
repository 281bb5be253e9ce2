/*
 * Provides a runtime instance of the JsonClassDiscriminator annotation with the fixed
 * discriminator "t", so serializers can attach it to their descriptors. Equality, hashing and text
 * all follow that single value.
 */
package com.quarerix.summit.lemmy;

import unnamed.JsonClassDiscriminator;

public final class ClassDiscriminatorAnnotation implements JsonClassDiscriminator {
    @Override
    public final Class annotationType() {
        return JsonClassDiscriminator.class;
    }

    @Override
    public final String discriminator() {
        return "t";
    }

    @Override
    public final boolean equals(Object other) {
        // Any JsonClassDiscriminator whose discriminator is "t" counts as equal, including other
        // implementations of the interface.
        return (other instanceof JsonClassDiscriminator) && "t".equals(((JsonClassDiscriminator) other).discriminator());
    }

    @Override
    public final int hashCode() {
        // Every instance returns this same fixed hash, so instances that are equal to each other
        // also hash alike.
        return 707790608;
    }

    @Override
    public final String toString() {
        return "@kotlinx.serialization.json.JsonClassDiscriminator(discriminator=t)";
    }
}
