package unnamed

import kotlinx.serialization.Serializable

/** How the post of a post page looks: the sizes (sp) of its texts, each times [textSizeMultiplier]. */
@Serializable
data class PostUiConfig(
    @JvmField val textSizeMultiplier: Float = 1.0f,
    @JvmField val headerTextSizeSp: Float = 14.0f,
    @JvmField val titleTextSizeSp: Float = 20.0f,
    @JvmField val footerTextSizeSp: Float = 14.0f,
    @JvmField val fullContentConfig: ListStyle = ListStyle(),
)
