package com.quarerix.summit.richtext

import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.quarerix.summit.api.utils.Either
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.CommunityRef
import com.quarerix.summit.lemmy.community.CommunityFragment
import com.quarerix.summit.lemmy.PostsAppDriver
import com.quarerix.summit.lemmy.layOut
import com.quarerix.summit.lemmy.post.PostFragment
import com.quarerix.summit.lemmy.post.PostTabbedFragment
import com.quarerix.summit.lemmy.post.PostViewModel
import com.quarerix.summit.main.waitUntil
import io.noties.markwon.core.spans.StrongEmphasisSpan
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.LemmyStandIn
import unnamed.CommunityFragmentArgs
import unnamed.LemmyTextHelper
import unnamed.PostHeaderItemBinding

/** J74: the text of posts and comments shows markdown, mentions as links and spoilers. */
@RunWith(RobolectricTestRunner::class)
class RichTextTest {

  private fun render(markdown: String): TextView {
    val view = TextView(RuntimeEnvironment.getApplication())
    LemmyTextHelper(view.context).bindText(view, markdown) {}
    return view
  }

  private fun urls(view: TextView): List<Pair<String, String>> {
    val text = view.text as Spanned
    return text.getSpans(0, text.length, URLSpan::class.java).sortedBy { text.getSpanStart(it) }.map {
      text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() to it.url
    }
  }

  @Test
  fun postBodyShowsMarkdownMentionsAndASpoilerOpenedByATap() {
    val app = PostsAppDriver()
    try {
      val admin = app.account(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
      val postId = runBlocking {
        val community = app.server.fetchCommunity(admin, Either.Right(LemmyStandIn.COMMUNITY_NAME), true).getOrThrow().communityView.community
        app.server.createPost(admin, community.id, "Formatting", "Some **bold** text for @alice@example.org\n\n::: spoiler Ending\nThe butler did it.\n:::", null, false).getOrThrow().post.id
      }
      app.start()
      val post = app.openPost(postId)
      waitUntil { post.viewModel.postState.value is PostViewModel.PostState.Loaded }
      waitUntil { layOut(post.binding.recyclerView); post.binding.recyclerView.childCount > 0 }
      val body = PostHeaderItemBinding.bind(post.binding.recyclerView.getChildAt(0)).postBody
      val text = body.text as Spanned

      assertEquals("Some bold text for @alice@example.org\n▸ Ending", text.toString())
      val bold = text.getSpans(0, text.length, StrongEmphasisSpan::class.java).single()
      assertEquals("bold", text.subSequence(text.getSpanStart(bold), text.getSpanEnd(bold)).toString())
      assertEquals(listOf("@alice@example.org" to "https://example.org/u/alice"), urls(body))

      // Tapping the spoiler's title shows what it hides.
      val spoiler = text.getSpans(0, text.length, ClickableSpan::class.java).first { it !is URLSpan }
      spoiler.onClick(body)
      assertEquals("Some bold text for @alice@example.org\n▾ Ending\nThe butler did it.", body.text.toString())
    } finally {
      app.stop()
    }
  }

  @Test
  fun aTappedLinkToACommunityOfTheInstanceOpensItsFeed() {
    val app = PostsAppDriver()
    try {
      val admin = app.account(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
      val postId = runBlocking {
        val community = app.server.fetchCommunity(admin, Either.Right(LemmyStandIn.COMMUNITY_NAME), true).getOrThrow().communityView.community
        app.server.createPost(admin, community.id, "Link", "See [the community](${app.standIn.origin()}/c/${LemmyStandIn.COMMUNITY_NAME})", null, false).getOrThrow().post.id
      }
      app.start()
      val post = app.openPost(postId)
      waitUntil { post.viewModel.postState.value is PostViewModel.PostState.Loaded }
      waitUntil { layOut(post.binding.recyclerView); post.binding.recyclerView.childCount > 0 }
      val body = PostHeaderItemBinding.bind(post.binding.recyclerView.getChildAt(0)).postBody
      val text = body.text as Spanned
      text.getSpans(0, text.length, URLSpan::class.java).single().onClick(body)

      waitUntil { app.currentPage().let { it is CommunityFragment && it.isResumed } }
      val feed = app.currentPage() as CommunityFragment
      val ref = CommunityFragmentArgs.fromBundle(feed.requireArguments()).communityRef as CommunityRef.CommunityRefByName
      assertEquals(LemmyStandIn.COMMUNITY_NAME, ref.name)
    } finally {
      app.stop()
    }
  }

  @Test
  fun mentionsOfCommunitiesAndPeopleBecomeLinks() {
    val view = render("Join !general@example.org or C/books@lemmy.test, ask /u/bob@example.org")
    assertEquals(
        listOf(
            "!general@example.org" to "https://lemmy.world/c/general@example.org",
            "C/books@lemmy.test" to "https://lemmy.world/c/books@lemmy.test",
            "/u/bob@example.org" to "https://example.org/u/bob",
        ),
        urls(view))
  }

  @Test
  fun mentionsThatAreALinksTargetOrLackAnInstanceStayText() {
    // Text right after "](" is a link's target, not a mention; "@name" alone and "a@b" without
    // a dotted host are no mentions either.
    val view = render("broken ](!general@example.org) and @bob and x@localhost")
    assertEquals(emptyList<Pair<String, String>>(), urls(view))
  }

  @Test
  fun anUnclosedSpoilerHidesTheRestOfTheText() {
    val view = render("Intro\n::: spoiler Secret\nhidden line")
    assertEquals("Intro\n▸ Secret", view.text.toString())
    assertFalse(view.text.toString().contains("hidden"))
    val text = view.text as Spanned
    text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(view)
    assertTrue(view.text.toString().endsWith("hidden line"))
  }
}
