package com.quarerix.summit.lemmy.search

import android.view.inputmethod.EditorInfo
import com.quarerix.summit.databinding.SearchResultItemBinding
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.post.PostTabbedFragment
import com.quarerix.summit.main.waitUntil
import com.quarerix.summit.search.SearchAppDriver
import com.quarerix.summit.search.rowsOf
import com.quarerix.summit.search.shownTexts
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J18: a search from the search home finds what the server holds, tab by tab, and opens it. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
  private val app = SearchAppDriver()

  @After fun tearDown() = app.stop()

  private fun tab(tabbed: SearchTabbedFragment, position: Int): SearchResultsFragment {
    tabbed.selectTab(position)
    var found: SearchResultsFragment? = null
    waitUntil {
      found =
          tabbed.childFragmentManager.fragments.filterIsInstance<SearchResultsFragment>().firstOrNull {
            it.isResumed && it.type == tabbed.viewModel.tabs[position]
          }
      found?.viewModel?.state?.value is SearchResultsViewModel.State.Loaded
    }
    return found!!
  }

  private fun titles(results: SearchResultsFragment): List<String> =
      rowsOf(results.binding.recyclerView).map { SearchResultItemBinding.bind(it).title.text.toString() }

  @Test
  fun searchFindsPostsCommentsAndCommunitiesAndOpensAResult() {
    val cats = app.post(app.alice, "Cats are great")
    app.post(app.alice, "Dogs are fine")
    runBlocking { app.server.createComment(app.alice, cats.post.id, "I like cats too", null).getOrThrow() }
    app.start()

    val home = app.open<SearchHomeFragment>(R.id.searchHomeFragment)
    waitUntil { home.viewModel.items.value != null }
    assertEquals(listOf("Local", "All"), rowsOf(home.binding.recyclerView).map { SearchResultItemBinding.bind(it).title.text.toString() })

    home.binding.searchEditText.setText("cats")
    home.binding.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    val tabbed = app.waitForPage { it is SearchTabbedFragment } as SearchTabbedFragment
    assertEquals("cats", tabbed.viewModel.query.value)

    assertEquals(listOf("Cats are great"), titles(tab(tabbed, 0)))
    val comments = tab(tabbed, 1)
    assertEquals(listOf("I like cats too"), rowsOf(comments.binding.recyclerView).map { SearchResultItemBinding.bind(it).bodyText.text.toString() })

    tabbed.binding.searchEditText.setText("general")
    tabbed.binding.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    val communities = tab(tabbed, 2)
    waitUntil { communities.viewModel.query == "general" && communities.viewModel.state.value is SearchResultsViewModel.State.Loaded }
    assertEquals(listOf("general"), rowsOf(communities.binding.recyclerView).map { SearchResultItemBinding.bind(it).bodyText.text.toString() })

    tabbed.binding.searchEditText.setText("cats")
    tabbed.performSearch()
    val posts = tab(tabbed, 0)
    waitUntil { posts.viewModel.query == "cats" && posts.viewModel.state.value is SearchResultsViewModel.State.Loaded }
    rowsOf(posts.binding.recyclerView).first().performClick()
    val page = app.waitForPage { it is PostTabbedFragment }
    assertEquals(cats.post.id, page.requireArguments().getInt("id"))
  }

  @Test
  fun theConfigDialogChoosesTheLinksOfTheSearchHome() {
    app.start()
    app.signIn(app.alice)
    val home = app.open<SearchHomeFragment>(R.id.searchHomeFragment)
    fun links() = rowsOf(home.binding.recyclerView).map { SearchResultItemBinding.bind(it).title.text.toString() }
    waitUntil { links().contains("Subscribed") }
    assertEquals(listOf("Subscribed", "My user", "Local", "All", "Moderated communities"), links())

    home.binding.toolbar.menu.performIdentifierAction(R.id.search_home_config, 0)
    app.idle()
    val dialog = home.childFragmentManager.findFragmentByTag("SearchHomeConfigDialogFragment") as SearchHomeConfigDialogFragment
    dialog.binding.showAll.performClick()
    dialog.binding.showMyUser.performClick()
    app.idle()
    assertEquals(listOf("Subscribed", "Local", "Moderated communities"), links())
    dialog.dismiss()
    app.idle()

    val again = app.open<SearchHomeFragment>(R.id.searchHomeFragment)
    waitUntil { again.viewModel.items.value != null }
    assertEquals(listOf("Subscribed", "Local", "Moderated communities"), rowsOf(again.binding.recyclerView).map { SearchResultItemBinding.bind(it).title.text.toString() })
  }

  @Test
  fun resultsComePageByPageAndASearchWithoutMatchesSaysSo() {
    repeat(SearchResultsViewModel.PAGE_SIZE + 1) { app.post(app.alice, "Parrot $it") }
    app.start()
    val home = app.open<SearchHomeFragment>(R.id.searchHomeFragment)
    home.binding.searchEditText.setText("parrot")
    home.binding.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    val tabbed = app.waitForPage { it is SearchTabbedFragment } as SearchTabbedFragment
    val posts = tab(tabbed, 0)
    fun loaded() = posts.viewModel.state.value as? SearchResultsViewModel.State.Loaded

    // The first page is full, so more may follow; showing its last row loads the next page.
    waitUntil {
      rowsOf(posts.binding.recyclerView)
      loaded()?.results?.size == SearchResultsViewModel.PAGE_SIZE + 1
    }
    assertFalse(loaded()!!.hasMore)
    assertEquals(SearchResultsViewModel.PAGE_SIZE + 1, titles(posts).toSet().size)

    tabbed.binding.searchEditText.setText("zebra")
    tabbed.binding.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    waitUntil { loaded()?.query == "zebra" }
    assertEquals(listOf("No results"), shownTexts(posts.binding.loadingView))
  }
}
