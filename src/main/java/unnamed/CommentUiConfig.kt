package unnamed

import kotlinx.serialization.Serializable

/** How the comments of a post page look: the size (sp) of their text. */
@Serializable
data class CommentUiConfig(@JvmField val contentTextSizeSp: Float = 14.0f)
