package com.quarerix.summit.lemmy;

import kotlinx.serialization.KSerializer;
/**
 * Returns the shared SubscribedSerializer singleton rather than creating a fresh serializer.
 */
public final class SubscribedCompanion {
  public final KSerializer serializer() {
    return SubscribedSerializer.serializerInstance;
  }
}
