package com.quarerix.summit.lemmy

/** Helpers for community refs held in lists. */
object CommunityUtils {
  /** [ref] as a feed to open; a ref without a home instance is taken to live on [instance]. */
  @JvmStatic
  fun toCommunityRef(ref: CommunityRef.CommunityRefByName, instance: String): CommunityRef =
      if (ref.instance == null) ref.copy(instance = instance) else ref
}
