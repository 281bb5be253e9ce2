/*
 * Returns the single shared PageScrollStateSerializer instance instead of creating a new one.
 */
package com.quarerix.summit.lemmy.community;

import unnamed.p13;

public final class Companion {
   public final p13 serializer() {
      return PageScrollStateSerializer.INSTANCE;
   }
}
