package unnamed

import kotlinx.serialization.Serializable

/** The text sizes (sp) of a post's full content: its title, its text, and a multiplier over both. */
@Serializable
data class ListStyle(
    @JvmField val titleTextSizeSp: Float = 14.0f,
    @JvmField val contentTextSizeSp: Float = 14.0f,
    @JvmField val textSizeMultiplier: Float = 1.0f,
) {
  companion object {
    /** A copy of [style] in which each set bit of [mask] (1, 2, 4: the fields in order) keeps its value. */
    @JvmStatic
    fun `copy$default`(style: ListStyle, titleTextSizeSp: Float, contentTextSizeSp: Float, textSizeMultiplier: Float, mask: Int): ListStyle =
        ListStyle(
            if (mask and 1 != 0) style.titleTextSizeSp else titleTextSizeSp,
            if (mask and 2 != 0) style.contentTextSizeSp else contentTextSizeSp,
            if (mask and 4 != 0) style.textSizeMultiplier else textSizeMultiplier,
        )
  }
}
