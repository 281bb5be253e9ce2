/*
 * Checks which comments CommentFilters hides, for keyword, instance and user entries, in plain,
 * whole-word and regex form. Each test builds a CommentFilters from a few FilterEntry values and
 * runs its hides over the same four comments. It then compares the texts of the hidden comments,
 * in list order. The comments are set up so that each rule has a near miss.
 */
package com.quarerix.summit.filterLists

import com.quarerix.summit.api.dto.lemmy.Comment
import com.quarerix.summit.api.dto.lemmy.CommentAggregates
import com.quarerix.summit.api.dto.lemmy.CommentView
import com.quarerix.summit.api.dto.lemmy.Community
import com.quarerix.summit.api.dto.lemmy.Person
import com.quarerix.summit.api.dto.lemmy.Post
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The matching rules of the comment filters: keyword, instance and user lists, regex and whole word. */
@RunWith(RobolectricTestRunner::class)
class CommentFiltersTest {

  /**
   * The near misses are "Cats", "catsup" and "CAT" for keywords, bob, bobby and bot42 for users,
   * and lemmy.world beside sub.lemmy.world for instances.
   */
  private val comments =
      listOf(
          comment("Cats are great", "bob", "lemmy.world"),
          comment("catsup on fries", "bobby", "lemmy.ml"),
          comment("nothing to see", "bot42", "sub.lemmy.world"),
          comment("CAT pictures", "alice", "lemmy.world"),
      )

  /**
   * Only the text, name and instance differ. The instance appears only as the host of the
   * creator's actorId, so instance filters can match nothing else. Every id is equal, so nothing
   * here tells comments apart by id.
   */
  private fun comment(text: String, name: String, instance: String) =
      CommentView(
          comment = Comment(id = 1, creatorId = 1, postId = 9, content = text, published = "2024-01-01T00:00:00Z", apId = "https://a/comment/1", path = "0.1"),
          creator = Person(id = 1, name = name, published = "2024-01-01T00:00:00Z", actorId = "https://$instance/u/$name"),
          post = Post(id = 9, name = "p", creatorId = 1, communityId = 3, published = "2024-01-01T00:00:00Z", apId = "https://a/post/9"),
          community = Community(id = 3, name = "c", title = "C", published = "2024-01-01T00:00:00Z", actorId = "https://a/c/c"),
          counts = CommentAggregates(commentId = 1, published = "2024-01-01T00:00:00Z", childCount = 0),
      )

  /** The texts of the comments [filters] hide. */
  private fun hidden(vararg filters: FilterEntry): List<String> =
      CommentFilters(filters.toList()).let { f -> comments.filter(f::hides).map { it.comment.content } }

  /**
   * Here type 1 is used for keywords, 2 for instances and 4 for users. The id is 0, and whole word
   * is the only option, which is null when off.
   */
  private fun filter(type: Int, text: String, regex: Boolean = false, wholeWord: Boolean = false, contentType: Int = 2) =
      FilterEntry(0, contentType, type, text, regex, if (wholeWord) FilterEntryOptions(matchWholeWord = true) else null)

  @Test
  fun keywordsMatchInTheTextIgnoringCaseAsWholeWordsOrRegex() {
    // A plain keyword matches inside a word ("catsup") and ignores case ("CAT"). "nothing to see"
    // holds no "cat".
    assertEquals(listOf("Cats are great", "catsup on fries", "CAT pictures"), hidden(filter(1, "cat")))
    // "Cats" and "catsup" only contain "cat", so whole word leaves just "CAT".
    assertEquals(listOf("CAT pictures"), hidden(filter(1, "cat", wholeWord = true)))
    // "catsup" fails because neither "cats" nor "cat" is followed by a space there.
    assertEquals(listOf("Cats are great", "CAT pictures"), hidden(filter(1, "^cats? ", regex = true)))
    // Plain text is no regex; a post filter (content type 1) hides no comment.
    assertEquals(emptyList<String>(), hidden(filter(1, "cat.", wholeWord = true), filter(1, "nothing", contentType = 1)))
  }

  @Test
  fun instanceAndUserFiltersNameTheWholeInstanceOrUser() {
    // An instance filter ignores case but must equal the whole host, so sub.lemmy.world stays.
    assertEquals(listOf("Cats are great", "CAT pictures"), hidden(filter(2, "LEMMY.world")))
    // The pattern must match the whole host, so plain lemmy.world, which has nothing before
    // ".lemmy.world", stays.
    assertEquals(listOf("nothing to see"), hidden(filter(2, ".*\\.lemmy\\.world", regex = true)))
    // A whole name is needed, so "bob" leaves bobby.
    assertEquals(listOf("Cats are great"), hidden(filter(4, "bob")))
    assertEquals(listOf("CAT pictures"), hidden(filter(4, "alice@lemmy.world"), filter(4, "bob@lemmy.ml")))
    assertEquals(listOf("nothing to see"), hidden(filter(4, "bot[0-9]+", regex = true)))
  }

  @Test
  fun aBrokenRegexDropsOnlyItsOwnList() {
    // The unparsable keyword regex also disables "fries", so "catsup on fries" stays, while the
    // user list still hides bob.
    assertEquals(listOf("Cats are great"), hidden(filter(1, "cats(", regex = true), filter(1, "fries"), filter(4, "bob")))
  }
}
