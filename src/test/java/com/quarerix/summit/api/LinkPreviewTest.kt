package com.quarerix.summit.api

import com.quarerix.summit.links.LinkFetcher
import com.quarerix.summit.util.HttpFetcher
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import standin.LemmyStandIn

/** Link previews read a linked page's Open Graph tags; a missing page is a network failure. */
class LinkPreviewTest {
    private val server = LemmyStandIn.start()
    private val fetcher = LinkFetcher(HttpFetcher(OkHttpClient()))

    @After
    fun tearDown() = server.stop()

    @Test
    fun previewOfAPostPage() = runBlocking {
        // A guest client is enough to list posts, and the first post's id gives a page address
        // that exists.
        val postId = LemmyApiClient(OkHttpClient(), ApiListenerManager())
            .apply { changeInstance(server.origin()) }
            .fetchPosts(null, null, null, null, 1, null, 10, true).getOrThrow().posts.first().post.id
        val metadata = fetcher.fetchLinkMetadata("${server.origin()}/post/$postId", force = true).getOrThrow()
        assertEquals("Welcome to the stand-in", metadata.title)
        assertEquals("text/html", metadata.mediaType)
        assertEquals("${server.origin()}/favicon.png", metadata.favIcon)
        assertEquals("127.0.0.1", metadata.host)

        val missing = fetcher.fetchLinkMetadata("${server.origin()}/post/999999", force = true).exceptionOrNull()
        assertTrue(missing is GetNetworkException)
    }
}
