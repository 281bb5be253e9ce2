package com.quarerix.summit.lemmy.search

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import com.quarerix.summit.api.LemmyApiClient
import com.quarerix.summit.api.dto.lemmy.CreateCommunity
import com.quarerix.summit.api.dto.lemmy.ListingType
import com.quarerix.summit.api.dto.lemmy.SortType
import com.quarerix.summit.databinding.SearchResultItemBinding
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.CommunityRef
import com.quarerix.summit.lemmy.community.CommunityFragment
import com.quarerix.summit.lemmy.person.PersonTabbedFragment
import com.quarerix.summit.lemmy.post.PostTabbedFragment
import com.quarerix.summit.main.settle
import com.quarerix.summit.main.waitUntil
import com.quarerix.summit.main.whileAnswersHeld
import com.quarerix.summit.menus.menuRow
import com.quarerix.summit.menus.menuRows
import com.quarerix.summit.menus.waitUntilMenuShown
import com.quarerix.summit.search.SearchAppDriver
import com.quarerix.summit.search.rowsOf
import com.quarerix.summit.search.shownTexts
import com.quarerix.summit.util.postsComponent
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.LemmyStandIn

/** A search from the search home finds what the server holds, tab by tab, and opens it. */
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
            it.isResumed && it.type == tabbed.viewModel.types[position]
          }
      found?.viewModel?.state?.value is SearchResultsViewModel.State.Loaded
    }
    return found!!
  }

  /** Searches for [query] from the search home's field, as the user does. */
  private fun searchFromHome(query: String): SearchTabbedFragment {
    val home = app.open<SearchHomeFragment>(R.id.searchHomeFragment)
    home.binding.searchEditText.setText(query)
    home.binding.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    return app.waitForPage { it is SearchTabbedFragment } as SearchTabbedFragment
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

    tabbed.binding.searchEditText.setText(LemmyStandIn.USER_NAME)
    tabbed.binding.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    val people = tab(tabbed, tabbed.viewModel.types.indexOf(com.quarerix.summit.api.dto.lemmy.SearchType.Users))
    waitUntil { people.viewModel.query == LemmyStandIn.USER_NAME && people.viewModel.state.value is SearchResultsViewModel.State.Loaded }
    assertEquals(listOf(LemmyStandIn.USER_NAME), rowsOf(people.binding.recyclerView).map { SearchResultItemBinding.bind(it).bodyText.text.toString() })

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

  /** The search home's rows open their pages: a followed community's feed, and the account's own page. */
  @Test
  fun theSearchHomesRowsOpenTheirPages() {
    runBlocking { app.server.createCommunity(app.alice, CreateCommunity("parrots", "Parrots")).getOrThrow() }
    app.start()
    app.signIn(app.alice)
    val home = app.open<SearchHomeFragment>(R.id.searchHomeFragment)
    fun row(title: String) = rowsOf(home.binding.recyclerView).firstOrNull { SearchResultItemBinding.bind(it).title.text.toString() == title }
    waitUntil { row("Parrots") != null }
    row("Parrots")!!.performClick()
    val feed = app.waitForPage { it is CommunityFragment } as CommunityFragment
    assertEquals(CommunityRef.CommunityRefByName("parrots", app.standIn.origin()), feed.viewModel.currentCommunityRef.value)
    app.activity.onBackPressedDispatcher.onBackPressed()
    app.waitForPage { it === home }
    row("My user")!!.performClick()
    waitUntil { (app.activityNavHost().childFragmentManager.primaryNavigationFragment as? PersonTabbedFragment)?.isResumed == true }
  }

  /** The search home lists every follow, also past the first page of them the server gives. */
  @Test
  fun theSearchHomeListsFollowsPastTheirFirstPage() {
    val count = LemmyApiClient.SUBSCRIBED_PAGE_SIZE + 1
    runBlocking { repeat(count) { app.server.createCommunity(app.alice, CreateCommunity("club%02d".format(it), "Club $it")).getOrThrow() } }
    app.start()
    app.signIn(app.alice)
    val home = app.open<SearchHomeFragment>(R.id.searchHomeFragment)
    fun names() = home.viewModel.items.value.orEmpty().filterIsInstance<SearchHomeViewModel.Item.Community>().map { it.communityView.community.name }
    waitUntil { names().isNotEmpty() }
    settle()
    assertEquals((0 until count).map { "club%02d".format(it) }, names())
  }

  @Test
  fun resultsComePageByPageAndASearchWithoutMatchesSaysSo() {
    repeat(SearchResultsViewModel.PAGE_SIZE + 1) { app.post(app.alice, "Parrot $it") }
    app.start()
    val tabbed = searchFromHome("parrot")
    val posts = tab(tabbed, 0)
    fun loaded() = posts.viewModel.state.value as? SearchResultsViewModel.State.Loaded

    // The first page is full, so more may follow; showing its last row loads the next page.
    waitUntil {
      rowsOf(posts.binding.recyclerView)
      loaded()?.results?.size == SearchResultsViewModel.PAGE_SIZE + 1
    }
    assertFalse(loaded()!!.hasMore)
    // The list shows the second page once its rows are laid out.
    waitUntil { titles(posts).toSet().size == SearchResultsViewModel.PAGE_SIZE + 1 }

    // Tapping the tab shown brings its first results back into view.
    val layoutManager = posts.binding.recyclerView.layoutManager as LinearLayoutManager
    posts.binding.recyclerView.scrollToPosition(SearchResultsViewModel.PAGE_SIZE)
    waitUntil { layoutManager.findFirstVisibleItemPosition() > 0 }
    tabbed.binding.tabLayout.getTabAt(0)!!.select()
    waitUntil { layoutManager.findFirstVisibleItemPosition() == 0 }

    tabbed.binding.searchEditText.setText("zebra")
    tabbed.binding.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    waitUntil { loaded()?.query == "zebra" }
    assertEquals(listOf("No results"), shownTexts(posts.binding.loadingView))
  }

  /**
   * The sort button offers the orders of the results with the current one marked; the one picked
   * searches every tab again in that order.
   */
  @Test
  fun theOrderPickedFromTheSortMenuOrdersTheResultsOfEveryTab() {
    app.post(app.alice, "Parrot without comments")
    val commented = app.post(app.alice, "Parrot with a comment")
    runBlocking { app.server.createComment(app.alice, commented.post.id, "Nice parrot", null).getOrThrow() }
    app.start()
    val tabbed = searchFromHome("parrot")
    val posts = tab(tabbed, 0)
    val root = app.activity.requireViewById<ViewGroup>(android.R.id.content)

    fun pick(order: String, sortType: SortType) {
      tabbed.binding.sortButton.performClick()
      waitUntilMenuShown(root)
      menuRow(root, order).performClick()
      waitUntil { root.findViewById<View>(R.id.bottom_sheet) == null }
      waitUntil {
        posts.viewModel.sortType == sortType &&
            posts.viewModel.state.value is SearchResultsViewModel.State.Loaded &&
            titles(posts).size == 2
      }
    }
    pick("Old", SortType.Old)
    assertEquals(listOf("Parrot without comments", "Parrot with a comment"), titles(posts))
    pick("Most comments", SortType.MostComments)
    assertEquals(listOf("Parrot with a comment", "Parrot without comments"), titles(posts))

    // The menu marks the order in use.
    tabbed.binding.sortButton.performClick()
    waitUntilMenuShown(root)
    val marked = menuRows(root).filter { it.findViewById<View>(R.id.check_icon)?.visibility == View.VISIBLE }
    assertEquals(listOf(listOf("Most comments")), marked.map { shownTexts(it) })
    menuRow(root, "Most comments").performClick()
    waitUntil { root.findViewById<View>(R.id.bottom_sheet) == null }

    // Another tab searches in the order picked too.
    val comments = tab(tabbed, 1)
    assertEquals(SortType.MostComments, comments.viewModel.sortType)

  }

  /** A new order, listing type or query on results scrolled down shows its results from their top, not where the old ones were. */
  @Test
  fun aNewOrderOrQueryShowsItsResultsFromTheirTop() {
    repeat(2 * SearchResultsViewModel.PAGE_SIZE) { app.post(app.alice, "Parrots $it") }
    app.start()
    val tabbed = searchFromHome("parrot")
    val posts = tab(tabbed, 0)
    val recycler = posts.binding.recyclerView
    val layoutManager = recycler.layoutManager as LinearLayoutManager
    fun scrollDown() {
      recycler.scrollToPosition(SearchResultsViewModel.PAGE_SIZE - 1)
      waitUntil { layoutManager.findFirstVisibleItemPosition() > 0 }
    }
    fun firstShown(): Int {
      settle()
      return layoutManager.findFirstVisibleItemPosition()
    }

    val root = app.activity.requireViewById<ViewGroup>(android.R.id.content)
    /** Scrolls down, then picks [row] from the sheet of [button] and waits for the results [picked]. */
    fun pickScrolledDown(button: View, row: String, picked: () -> Boolean) {
      scrollDown()
      button.performClick()
      waitUntilMenuShown(root)
      menuRow(root, row).performClick()
      waitUntil { picked() && posts.viewModel.state.value is SearchResultsViewModel.State.Loaded }
      assertEquals(0, firstShown())
    }
    pickScrolledDown(tabbed.binding.sortButton, "Old") { posts.viewModel.sortType == SortType.Old }
    pickScrolledDown(tabbed.binding.filterButton, "Local") { posts.viewModel.listingType == ListingType.Local }

    scrollDown()
    tabbed.binding.searchEditText.setText("parrots")
    tabbed.binding.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    waitUntil { (posts.viewModel.state.value as? SearchResultsViewModel.State.Loaded)?.query == "parrots" }
    assertEquals(0, firstShown())
  }

  /** The listing type picked from the filter button limits the results, as the server has them now, and shows on the button. */
  @Test
  fun subscribedPickedFromTheFilterButtonKeepsOnlyResultsFromFollowedCommunities() {
    // Alice follows the community she creates, not the stand-in's.
    runBlocking { app.server.createCommunity(app.alice, CreateCommunity("parrots", "Parrots")).getOrThrow() }
    app.post(app.alice, "Parrot followed", community = "parrots")
    app.post(app.alice, "Parrot elsewhere")
    app.start()
    app.signIn(app.alice)
    val tabbed = searchFromHome("parrot")
    val posts = tab(tabbed, 0)
    assertEquals(setOf("Parrot followed", "Parrot elsewhere"), titles(posts).toSet())
    assertEquals("Other filters", tabbed.binding.filterButton.text.toString())

    val root = app.activity.requireViewById<ViewGroup>(android.R.id.content)
    fun pick(row: String, listingType: ListingType, check: (View) -> Unit = {}) {
      tabbed.binding.filterButton.performClick()
      waitUntilMenuShown(root)
      menuRow(root, row).also(check).performClick()
      waitUntil { root.findViewById<View>(R.id.bottom_sheet) == null }
      waitUntil { posts.viewModel.listingType == listingType && posts.viewModel.state.value is SearchResultsViewModel.State.Loaded }
    }
    pick("Subscribed", ListingType.Subscribed) {
      assertEquals(listOf("Subscribed", "Only from communities you follow"), shownTexts(it))
    }
    assertEquals(listOf("Parrot followed"), titles(posts))
    assertEquals("Subscribed", tabbed.binding.filterButton.text.toString())

    // A community followed since joins them when Subscribed is picked again: the results are not an answer stored before.
    val elsewhere = runBlocking {
      app.server.fetchCommunity(app.alice, com.quarerix.summit.api.utils.Either.Right(LemmyStandIn.COMMUNITY_NAME), true).getOrThrow()
    }.communityView.community.id
    app.component().postsComponent().communityActions.updateSubscription(elsewhere, true)
    waitUntil { runBlocking { app.server.fetchSubscribedCommunities(app.alice) }.getOrThrow().any { it.community.id == elsewhere } }
    pick("All", ListingType.All)
    pick("Subscribed", ListingType.Subscribed)
    assertEquals(setOf("Parrot followed", "Parrot elsewhere"), titles(posts).toSet())
  }

  @Test
  fun aFoundCommentsTextShowsAsRichTextWhoseLinksOpenInTheApp() {
    val cats = app.post(app.alice, "Cats are great")
    runBlocking {
      app.server.createComment(
          app.alice, cats.post.id, "Cats **rule** in [the community](${app.standIn.origin()}/c/${LemmyStandIn.COMMUNITY_NAME})", null).getOrThrow()
    }
    app.start()
    val comments = tab(searchFromHome("rule"), 1)
    val body = SearchResultItemBinding.bind(rowsOf(comments.binding.recyclerView).single()).bodyText
    app.assertRichTextWhoseLinkOpensTheCommunity(body, "Cats rule in the community")
  }

  /**
   * Results left open while an account of another instance is switched to are searched for again
   * there, and a result opens that instance's post.
   */
  @Test
  fun afterASwitchToAnotherInstanceTheResultsComeFromIt() {
    val other = LemmyStandIn.start()
    try {
      app.post(app.alice, "Cats here")
      val otherFixture = com.quarerix.summit.api.StandInFixture(other)
      val otherServer = otherFixture.client
      val otherAlice = otherFixture.login(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD, 7L)
      val there = runBlocking {
        val community = otherServer.fetchCommunity(otherAlice, com.quarerix.summit.api.utils.Either.Right(LemmyStandIn.COMMUNITY_NAME), false).getOrThrow()
        otherServer.createPost(otherAlice, community.communityView.community.id, "Cats there", null, null, false).getOrThrow()
      }
      app.start()
      val posts = tab(searchFromHome("cats"), 0)
      assertEquals(listOf("Cats here"), titles(posts))

      app.signIn(otherAlice)
      waitUntil { titles(posts) == listOf("Cats there") }
      rowsOf(posts.binding.recyclerView).first().performClick()
      val page = app.waitForPage { it is PostTabbedFragment }
      assertEquals(other.origin(), page.requireArguments().getString("instance"))
      assertEquals(there.post.id, page.requireArguments().getInt("id"))
    } finally {
      other.stop()
    }
  }

  /**
   * The search home lists the follows of the account in use: after a switch on the You screen,
   * the old account's are gone while the new one's load (and for good if they can't be loaded).
   */
  @Test
  fun afterASwitchTheSearchHomeDoesNotListTheOldAccountsFollows() {
    app.start()
    // Admin follows the stand-in's community; Alice follows none.
    app.signIn(app.account(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD))
    val home = app.open<SearchHomeFragment>(R.id.searchHomeFragment)
    fun communities() = home.viewModel.items.value.orEmpty().filterIsInstance<SearchHomeViewModel.Item.Community>()
    waitUntil { communities().map { it.communityView.community.name } == listOf(LemmyStandIn.COMMUNITY_NAME) }

    app.activity.binding.navBarContainer.findViewById<View>(R.id.youFragment)!!.performClick()
    waitUntil { app.activityNavHost().childFragmentManager.primaryNavigationFragment.let { it is com.quarerix.summit.you.YouFragment && it.isResumed } }
    app.signIn(app.alice)
    waitUntil { app.component().accountAwareLemmyClientProvider.get().account?.name == LemmyStandIn.USER_NAME }
    // The server holds its answers (its state stays locked) while the search home shows again.
    whileAnswersHeld(app.standIn) {
      app.activity.onBackPressedDispatcher.onBackPressed()
      app.waitForPage { it === home }
      assertEquals(emptyList<SearchHomeViewModel.Item.Community>(), communities())
    }
  }

  /**
   * The search home's load of the follows of an account no longer in use, answered late, does not
   * replace the follows of the account switched to (of another instance) with the old account's.
   */
  @Test
  fun aLateAnswerForTheOldAccountDoesNotReplaceTheNewAccountsFollows() {
    val other = LemmyStandIn.start()
    try {
      // Admin there follows its seeded community and the one it makes.
      val otherFixture = com.quarerix.summit.api.StandInFixture(other)
      val otherAdmin = otherFixture.login(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD, 7L)
      runBlocking { otherFixture.client.createCommunity(otherAdmin, CreateCommunity("cats", "Cats")).getOrThrow() }
      app.start()
      app.signIn(app.account(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD))
      val home = app.open<SearchHomeFragment>(R.id.searchHomeFragment)
      fun names() = home.viewModel.items.value.orEmpty().filterIsInstance<SearchHomeViewModel.Item.Community>().map { it.communityView.community.name }
      waitUntil { names() == listOf(LemmyStandIn.COMMUNITY_NAME) }
      fun visitYouScreen(then: () -> Unit) {
        app.activity.binding.navBarContainer.findViewById<View>(R.id.youFragment)!!.performClick()
        waitUntil { app.activityNavHost().childFragmentManager.primaryNavigationFragment.let { it is com.quarerix.summit.you.YouFragment && it.isResumed } }
        then()
        app.activity.onBackPressedDispatcher.onBackPressed()
        app.waitForPage { it === home && it.isResumed }
      }

      // The server of the first account holds its answers while the search home shows again.
      whileAnswersHeld(app.standIn) {
        // Back on it, it asks for the follows of the account in use.
        visitYouScreen {}
        waitUntil { app.component().apiClientConfigProvider.get().dispatcher.runningCalls().any { it.request().url.encodedPath.endsWith("/community/list") } }
        // The account of the other instance is switched to; its follows are listed.
        visitYouScreen { app.signIn(otherAdmin) }
        waitUntil { names() == listOf("cats", LemmyStandIn.COMMUNITY_NAME) }
      }
      settle()
      assertEquals(listOf("cats", LemmyStandIn.COMMUNITY_NAME), names())
    } finally {
      other.stop()
    }
  }
}
