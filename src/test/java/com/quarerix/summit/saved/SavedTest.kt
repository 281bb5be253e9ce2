package com.quarerix.summit.saved

import androidx.fragment.app.Fragment
import com.quarerix.summit.databinding.SearchResultItemBinding
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.post.PostTabbedFragment
import com.quarerix.summit.main.waitUntil
import com.quarerix.summit.search.SearchAppDriver
import com.quarerix.summit.search.rowsOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J19: the posts and comments the account saved on the server are listed in Saved. */
@RunWith(RobolectricTestRunner::class)
class SavedTest {
  private val app = SearchAppDriver()

  @After fun tearDown() = app.stop()

  private fun <T : Fragment> child(tabbed: FilteredPostsAndCommentsTabbedFragment, type: Class<T>): T {
    var found: T? = null
    waitUntil {
      found = tabbed.childFragmentManager.fragments.filterIsInstance(type).firstOrNull { it.isResumed }
      found != null
    }
    return found!!
  }

  @Test
  fun savedPostsAndCommentsAreListedAndOpen() {
    val saved = app.post(app.alice, "Cats are great", "A post worth keeping")
    app.post(app.alice, "Dogs are fine")
    runBlocking {
      app.server.savePost(app.alice, saved.post.id, true).getOrThrow()
      val comment = app.server.createComment(app.alice, saved.post.id, "Indeed they are", null).getOrThrow()
      app.server.saveComment(app.alice, comment.comment.id, true).getOrThrow()
    }
    app.start()
    app.signIn(app.alice)

    val tabbed = app.open<FilteredPostsAndCommentsTabbedFragment>(R.id.filteredPostsAndCommentsTabbedFragment)
    assertEquals("Saved", tabbed.binding.toolbar.title.toString())
    val posts = child(tabbed, FilteredPostsFragment::class.java)
    waitUntil { tabbed.viewModel.postsState.value is FilteredItemsViewModel.ListState.Loaded }
    val postRows = rowsOf(posts.binding.recyclerView).map { SearchResultItemBinding.bind(it) }
    assertEquals(listOf("Cats are great"), postRows.map { it.title.text.toString() })

    tabbed.selectTab(1, false)
    val comments = child(tabbed, FilteredCommentsFragment::class.java)
    waitUntil { tabbed.viewModel.commentsState.value is FilteredItemsViewModel.ListState.Loaded }
    val commentRows = rowsOf(comments.binding.recyclerView).map { SearchResultItemBinding.bind(it) }
    assertEquals(listOf("Indeed they are"), commentRows.map { it.bodyText.text.toString() })

    tabbed.selectTab(0, false)
    rowsOf(posts.binding.recyclerView).first().performClick()
    val page = app.waitForPage { it is PostTabbedFragment }
    assertEquals(saved.post.id, page.requireArguments().getInt("id"))
  }

  @Test
  fun withoutAnAccountSavedAsksToSignIn() {
    app.start()
    val tabbed = app.open<FilteredPostsAndCommentsTabbedFragment>(R.id.filteredPostsAndCommentsTabbedFragment)
    val posts = child(tabbed, FilteredPostsFragment::class.java)
    waitUntil { tabbed.viewModel.postsState.value is FilteredItemsViewModel.ListState.Failed }
    app.idle()
    assertEquals(listOf("Sign in to see this"), com.quarerix.summit.search.shownTexts(posts.binding.loadingView))
  }
}
