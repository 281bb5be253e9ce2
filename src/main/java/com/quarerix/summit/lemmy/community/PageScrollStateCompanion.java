/*
 * Exposes the shared scroll-state serializer singleton to kotlinx.serialization.
 */
package com.quarerix.summit.lemmy.community;

import kotlinx.serialization.KSerializer;
public final class PageScrollStateCompanion {
   public final KSerializer serializer() {
      return PageScrollStateSerializer.INSTANCE;
   }
}
