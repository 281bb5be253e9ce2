package unnamed

import kotlinx.serialization.Serializable

/** How a post page looks: its post and its comments. */
@Serializable
data class PostAndCommentsUiConfig(
    @JvmField val postUiConfig: PostUiConfig = PostUiConfig(),
    @JvmField val commentUiConfig: CommentUiConfig = CommentUiConfig(),
)
