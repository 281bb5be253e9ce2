/*
 * Runs an OpenAI content provenance check on an image file and returns it as a Result, checking a
 * size-bounded disk cache first. Lookups are keyed by an MD5 of the caller's image key, so a cache
 * hit returns before the API key, size or MIME type is checked. On a miss it validates the stored
 * key, the file size and the detected MIME type, posts the file as a multipart upload, caches a
 * successful body, and turns an HTTP error into ContentProvenanceApiException.
 */
package com.quarerix.summit.api.openai

import com.quarerix.summit.preferences.AppPreferences
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONObject
import unnamed.DirectoryHelper
import unnamed.JsonDiskCache
import unnamed.MimeTypes
import unnamed.SimpleDiskCache
import unnamed.md5

class OpenAiClient(
    private val preferences: AppPreferences,
    private val openAiApi: OpenAiApi,
    directoryHelper: DirectoryHelper,
) {

    /**
     * Holds up to 10 MiB (10,485,760 bytes) of JSON-serialized results, and only successful
     * responses are written to it.
     */
    private val diskCache = JsonDiskCache(
        SimpleDiskCache(directoryHelper.openAiCacheDir, 10 * 1024 * 1024L),
    )

    suspend fun checkImage(imageKey: String, file: File): Result<ContentProvenanceCheck> {
        return withContext(Dispatchers.IO) {
            // The key depends only on imageKey and not on the file contents, so a later call with
            // the same key returns the first cached result.
            val k = "img-key:$imageKey".md5()

            diskCache.getCachedObject<ContentProvenanceCheck>(cacheKey = k)
                ?.also { return@withContext Result.success(it) }

            val authToken = preferences.v2keyContentProvenanceOpenAiApiKey?.trim()
            if (authToken.isNullOrBlank()) {
                return@withContext Result.failure(MissingOpenAiApiKeyException())
            }
            if (file.length() > MAX_FILE_SIZE_BYTES) {
                return@withContext Result.failure(ProvenanceImageTooLargeException())
            }
            val contentType = MimeTypes.detectFileMimeType(file)
            // The null test lets contentType be used as a non-null String below.
            if (contentType !in SUPPORTED_IMAGE_TYPES || contentType == null) {
                return@withContext Result.failure(UnsupportedProvenanceImageException(contentType))
            }
            val extension = MimeTypes.mimeExtensions[contentType]
            val filename = extension?.let { "image.$it" } ?: "image"
            val body = MultipartBody.Part.createFormData(
                "file",
                filename,
                contentType.toMediaType().let { file.asRequestBody(it) },
            )

            // Lets coroutine cancellation interrupt the thread blocked in execute().
            val response = runInterruptible {
                openAiApi.checkContentProvenance("Bearer $authToken", body).execute()
            }

            if (response.isSuccessful) {
                // A successful response with no body throws here instead of returning a failure
                // Result.
                val result = requireNotNull(response.body())
                diskCache.cacheObject(k, result)
                Result.success(result)
            } else {
                val errorBody = response.errorBody()?.string() ?: ""
                val code = response.code()
                // Prefer the error message from the JSON error body, if there is one.
                val err = try {
                    // A non-JSON body throws and lands in the catch, and a missing or blank
                    // error.message also falls back to the generic text.
                    JSONObject(errorBody).optJSONObject("error")
                        ?.optString("message")
                        ?.takeIf { !it.isBlank() }
                        ?: "OpenAI request failed (HTTP $code)."
                } catch (e: Exception) {
                    "OpenAI request failed (HTTP $code)."
                }
                Result.failure(
                    ContentProvenanceApiException(
                        statusCode = code,
                        message = err,
                    )
                )
            }
        }
    }

    companion object {
        private val SUPPORTED_IMAGE_TYPES = setOf(
            "image/jpeg",
            "image/png",
            "image/webp",
        )

        private const val MAX_FILE_SIZE_BYTES = 50L * 1024 * 1024
    }
}
