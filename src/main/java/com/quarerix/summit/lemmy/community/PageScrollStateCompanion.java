package com.quarerix.summit.lemmy.community;

import unnamed.KSerializer2;

public final class PageScrollStateCompanion {
   /**
    * Returns the shared singleton, so every caller gets the same serializer.
    */
   public final KSerializer2 serializer() {
      return PageScrollStateSerializer.INSTANCE;
   }
}
