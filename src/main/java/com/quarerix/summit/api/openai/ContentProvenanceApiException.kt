/*
 * Carries the HTTP status code of a failed content provenance request.
 */
package com.quarerix.summit.api.openai

class ContentProvenanceApiException(
    val statusCode: Int,
    message: String?,
) : RuntimeException(message)
