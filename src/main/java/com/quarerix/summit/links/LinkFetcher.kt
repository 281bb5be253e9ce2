package com.quarerix.summit.links

import com.fleeksoft.ksoup.Ksoup
import com.fleeksoft.ksoup.nodes.Document
import com.quarerix.summit.util.HttpFetcher
import java.net.URI
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import unnamed.LinkMetadata

/**
 * Builds link previews: fetches a linked page and reads its title, description, image, site
 * name and icon from its Open Graph tags, falling back to the plain HTML title, description and
 * icon links. A link to something that is not an HTML page gives its media type only.
 */
class LinkFetcher(
    private val httpFetcher: HttpFetcher,
) {
    suspend fun fetchLinkMetadata(url: String, force: Boolean): Result<LinkMetadata> =
        httpFetcher.fetch(url, skipCache = force).map { page ->
            val mediaType = page.mediaType?.substringBefore(';')?.trim() ?: "text/html"
            val host = try {
                URI(page.url).host ?: ""
            } catch (e: java.net.URISyntaxException) {
                ""
            }
            if (mediaType != "text/html" && mediaType != "application/xhtml+xml") {
                LinkMetadata(page.url, null, "", mediaType, null, null, host, null, null, null)
            } else {
                val document = Ksoup.parse(page.text, page.url)
                LinkMetadata(
                    page.url,
                    document.meta("og:title") ?: document.title().takeIf { it.isNotBlank() },
                    document.meta("og:description") ?: document.meta("description") ?: "",
                    mediaType,
                    document.selectFirst("link[rel~=(?i)icon]")?.absUrl("href")?.takeIf { it.isNotBlank() },
                    document.meta("og:url"),
                    host,
                    document.meta("og:site_name"),
                    document.meta("og:image")?.let { image -> page.url.toHttpUrlOrNull()?.resolve(image)?.toString() },
                    null,
                )
            }
        }

    /** The content of a meta tag named by property (Open Graph) or by name. */
    private fun Document.meta(key: String): String? =
        (selectFirst("meta[property=$key]") ?: selectFirst("meta[name=$key]"))
            ?.attr("content")
            ?.takeIf { it.isNotBlank() }
}
