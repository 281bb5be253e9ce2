package com.quarerix.summit.util

import com.quarerix.summit.api.GetNetworkException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runInterruptible
import okhttp3.CacheControl
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Fetches web pages (not API calls) with the given HTTP client. A response that is not
 * successful fails with a GetNetworkException naming the code, the body, the URL and the
 * request's headers.
 */
class HttpFetcher(
    private val client: OkHttpClient,
) {
    /** A fetched page: the URL it finally came from (after redirects), its media type and text (empty for other media). */
    data class Page(
        val url: String,
        val mediaType: String?,
        val text: String,
    )

    /** With [skipCache] the page is fetched from the network even when a cached copy would do. */
    suspend fun fetch(url: String, skipCache: Boolean): Result<Page> =
        try {
            runInterruptible(Dispatchers.IO) {
                val request = Request.Builder()
                    .url(url)
                    .apply { if (skipCache) cacheControl(CacheControl.FORCE_NETWORK) }
                    .build()
                client.newCall(request).execute().use { response ->
                    val mediaType = response.header("Content-Type")
                    // Only text is read: a linked file (a video, a stream) may be large or have no end.
                    val isText = mediaType == null || mediaType.startsWith("text/") || mediaType.contains("xml")
                    val text = if (isText || !response.isSuccessful) response.body?.string() ?: "" else ""
                    if (response.isSuccessful) {
                        Result.success(
                            Page(
                                url = response.request.url.toString(),
                                mediaType = mediaType,
                                text = text,
                            ),
                        )
                    } else {
                        Result.failure(
                            GetNetworkException(
                                "Response was not 200. Response code: ${response.code}. Response: $text" +
                                    " Url: $url. req-headers: ${response.request.headers}",
                            ),
                        )
                    }
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
}
