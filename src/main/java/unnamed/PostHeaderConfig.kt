package unnamed

import kotlinx.serialization.Serializable

/** The version of the header a post in a list shows. */
@Serializable
data class PostHeaderConfig(@JvmField val value: Int)
