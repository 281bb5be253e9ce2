/*
 * Signals an unsupported image MIME type, and a null type reads as unknown.
 */
package com.quarerix.summit.api.openai

class UnsupportedProvenanceImageException(val mimeType: String?) :
    IllegalArgumentException("Unsupported image format: ${mimeType ?: "unknown"}")
