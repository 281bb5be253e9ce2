/*
 * Checks LinkResolver.parse, which reads a link or mention as a community, person, post or comment
 * ref, and toUrl, which builds a community link that parse reads back. Paths and mentions without
 * a host take the home instance passed as the second argument. Full URLs take their own host.
 */
package com.quarerix.summit.lemmy

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Links in posts and comments open the page they name (search results, mentions). */
@RunWith(RobolectricTestRunner::class)
class LinkResolverTest {

  @Test
  fun readsPagesFromLinksAndMentions() {
    val home = "lemmy.world"
    // A community named with @instance keeps that instance, not the URL's host.
    assertEquals(
        CommunityRef.CommunityRefByName("news", "example.org"),
        LinkResolver.parse("https://lemmy.world/c/news@example.org", home, false),
    )
    // With no host, the home instance fills in.
    assertEquals(
        CommunityRef.CommunityRefByName("summit", "lemmy.world"),
        LinkResolver.parse("/c/summit", home, false),
    )
    assertEquals(
        PersonRef.PersonRefByName("alice", "example.org"),
        LinkResolver.parse("@alice@example.org", home, false),
    )
    // A post link takes the link's host as its instance.
    assertEquals(PostRef("example.org", 12), LinkResolver.parse("https://example.org/post/12", home, false))
    // Scheme and host are read without regard to case.
    assertEquals(PostRef("lemmy.world", 12), LinkResolver.parse("HTTPS://Lemmy.World/post/12", home, true))
    // A bare comment path uses the home instance.
    assertEquals(CommentRef("lemmy.world", 34), LinkResolver.parse("/comment/34", home, false))
    // With the third argument true, the same post link on another host gives null, while the
    // home-host link above still parses.
    assertNull(LinkResolver.parse("https://example.org/post/12", home, true))
    // A path that names no page, or an id that is not a number, gives null rather than a ref.
    assertNull(LinkResolver.parse("https://example.org/about", home, false))
    assertNull(LinkResolver.parse("https://example.org/post/abc", home, false))
  }

  @Test
  fun communityLinksRoundTrip() {
    val ref = CommunityRef.CommunityRefByName("news", "example.org")
    // The link is built on the home instance passed in, with the community's own instance after @.
    val url = LinkResolver.toUrl(ref, "lemmy.world")
    assertEquals("https://lemmy.world/c/news@example.org", url)
    assertEquals(ref, LinkResolver.parse(url, "lemmy.world", false))
  }
}
