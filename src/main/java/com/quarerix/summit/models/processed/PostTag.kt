package com.quarerix.summit.models.processed

import kotlinx.serialization.Serializable

/** A bracketed tag taken out of a post title, such as "[OC]" or "[Spoiler]". */
@Serializable
sealed class PostTag {
  /** "[Spoiler]" in any letter case: the post is shown as a spoiler. */
  @Serializable data object Spoiler : PostTag()

  /** Any other tag, with the text between the brackets. */
  @Serializable data class CustomTag(@JvmField val tag: String) : PostTag()
}
