package com.quarerix.summit.api.openai

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The response of a content provenance check.
 */
@Serializable
data class ContentProvenanceCheck(
    @SerialName("created_at") val createdAt: Long,
    val results: List<ContentProvenanceResult>,
) {

    /** Convenience function for checking if any of the [results] is flagged. */
    fun hasFlaggedResult() = results.any { it.isFlagged }
}
