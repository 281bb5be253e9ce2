/*
 * Returns the shared MultiCommunitySerializer singleton instead of building a new one.
 */
package com.quarerix.summit.lemmy;

import kotlinx.serialization.KSerializer;
public final class MultiCommunityCompanion {
  public final KSerializer serializer() {
    return MultiCommunitySerializer.instance;
  }
}
