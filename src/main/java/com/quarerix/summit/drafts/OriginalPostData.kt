package com.quarerix.summit.drafts

import kotlinx.serialization.Serializable

/** The post as it was before an edit began, kept with an edit draft. */
@Serializable
data class OriginalPostData(
    @JvmField val name: String,
    @JvmField val body: String?,
    @JvmField val url: String?,
    @JvmField val isNsfw: Boolean = false,
)
