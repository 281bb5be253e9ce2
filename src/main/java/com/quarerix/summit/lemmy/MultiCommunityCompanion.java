package com.quarerix.summit.lemmy;

import unnamed.KSerializer2;

/**
 * Returns the shared MultiCommunitySerializer. No new serializer is built per call.
 */
public final class MultiCommunityCompanion {
  public final KSerializer2 serializer() {
    return MultiCommunitySerializer.instance;
  }
}
