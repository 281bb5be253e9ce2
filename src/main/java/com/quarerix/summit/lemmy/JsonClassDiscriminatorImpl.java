/*
 * Hand-built instance of the JsonDiscriminator annotation that names "t" as the class
 * discriminator key. equals looks only at the discriminator value, and hashCode is a fixed
 * constant, so equal instances always hash alike.
 */
package com.quarerix.summit.lemmy;

import unnamed.JsonDiscriminator;

public final class JsonClassDiscriminatorImpl implements JsonDiscriminator {
  @Override
  public final Class annotationType() {
    return JsonDiscriminator.class;
  }

  @Override
  public final String discriminator() {
    return "t";
  }

  @Override
  public final boolean equals(Object other) {
    return other instanceof JsonDiscriminator
        && "t".equals(((JsonDiscriminator) other).discriminator());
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
