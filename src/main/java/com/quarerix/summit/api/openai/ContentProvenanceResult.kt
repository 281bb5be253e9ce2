package com.quarerix.summit.api.openai

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One finding of a content provenance check. */
@Serializable
data class ContentProvenanceResult(
    @SerialName("flagged")
    @SerializedName("flagged")
    val isFlagged: Boolean,
)
