/*
 * Unit tests of PostTitleTagParser. Each one builds a minimal PostView around a title with
 * postView, passes it through extractTitleTags and checks strippedTitle, tags and the untouched
 * post name. The parser reads its switch from an AppPreferences backed by shared preferences from
 * the Robolectric application.
 */
package com.quarerix.summit.lemmy.postListView

import com.quarerix.summit.api.dto.lemmy.Community
import com.quarerix.summit.api.dto.lemmy.Person
import com.quarerix.summit.api.dto.lemmy.Post
import com.quarerix.summit.api.dto.lemmy.PostAggregates
import com.quarerix.summit.api.dto.lemmy.PostView
import com.quarerix.summit.models.processed.PostTag
import com.quarerix.summit.preferences.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.PostTitleTagParser

/** The rules of the post list's title tags: bracketed tags at both ends of a title are taken out. */
@RunWith(RobolectricTestRunner::class)
class PostTitleTagParserTest {
  /**
   * Backed by the "tag_test" preferences file; the last test turns extractTitleTags off on it
   * before building its parser.
   */
  private val preferences =
      AppPreferences(RuntimeEnvironment.getApplication().getSharedPreferences("tag_test", 0))

  private fun postView(title: String): PostView {
    // One fixed timestamp fills every required published field; only the title varies between
    // cases.
    val published = "2024-01-01T00:00:00Z"
    return PostView(
        post = Post(id = 1, name = title, creatorId = 1, communityId = 1, published = published, apId = "https://x/post/1"),
        creator = Person(id = 1, name = "a", published = published, actorId = "https://x/u/a"),
        community = Community(id = 1, name = "c", title = "c", published = published, actorId = "https://x/c/c"),
        counts = PostAggregates(postId = 1, published = published),
    )
  }

  @Test
  fun tagsAtBothEndsAreTakenOutInOrder() {
    // Both leading tags and the trailing one are taken out left to right; "SPOILER" becomes
    // PostTag.Spoiler, and any other text becomes a CustomTag.
    val post = PostTitleTagParser(preferences).extractTitleTags(postView("[OC] [SPOILER] My cat [Art]"))
    assertEquals("My cat", post.strippedTitle)
    assertEquals(listOf(PostTag.CustomTag("OC"), PostTag.Spoiler, PostTag.CustomTag("Art")), post.tags)
    // The post itself keeps its full name; only the parser's result holds the stripped title.
    assertEquals("[OC] [SPOILER] My cat [Art]", post.post.name)
  }

  @Test
  fun oneCharacterTagsAreStrippedButNotKeptAndEmptyBracketsStay() {
    val parser = PostTitleTagParser(preferences)
    // "[a]" is one character: it is taken out of the title but gives no tag.
    val short = parser.extractTitleTags(postView("[a] Title"))
    assertEquals("Title", short.strippedTitle)
    assertEquals(emptyList<PostTag>(), short.tags)
    // "[]" is left in the title as it stands.
    val empty = parser.extractTitleTags(postView("[] Title"))
    assertEquals("[] Title", empty.strippedTitle)
    assertEquals(emptyList<PostTag>(), empty.tags)
  }

  @Test
  fun nothingIsTakenOutWhenThePreferenceIsOff() {
    preferences.extractTitleTags = false
    val post = PostTitleTagParser(preferences).extractTitleTags(postView("[OC] My cat"))
    // With the preference off, strippedTitle is null rather than a copy of the title.
    assertNull(post.strippedTitle)
    assertEquals(emptyList<PostTag>(), post.tags)
  }
}
