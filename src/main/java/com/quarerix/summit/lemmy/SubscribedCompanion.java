package com.quarerix.summit.lemmy;

import unnamed.KSerializer2;

/**
 * Returns the shared SubscribedSerializer instead of building one.
 */
public final class SubscribedCompanion {
  public final KSerializer2 serializer() {
    return SubscribedSerializer.serializerInstance;
  }
}
