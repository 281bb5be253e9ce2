package com.quarerix.summit.lemmy.person

import android.text.Spanned
import android.text.style.URLSpan
import android.widget.TextView
import androidx.core.os.bundleOf
import com.quarerix.summit.api.dto.lemmy.SaveUserSettings
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.PersonRef
import com.quarerix.summit.main.MainFragment
import com.quarerix.summit.main.waitUntil
import com.quarerix.summit.people.PeopleAppDriver
import com.quarerix.summit.search.rowsOf
import com.quarerix.summit.people.textsOf
import com.quarerix.summit.you.YouFragment
import com.quarerix.summit.api.utils.Either
import unnamed.PersonCommentItemBinding
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.LemmyStandIn

/** A person's page shows the person, their posts and their comments from the server. */
@RunWith(RobolectricTestRunner::class)
class PersonPageTest {
  /**
   * Made fresh for each test in setUp and stopped in tearDown.
   */
  private lateinit var app: PeopleAppDriver

  @Before fun setUp() { app = PeopleAppDriver() }

  @After fun tearDown() { app.stop() }

  @Test
  fun profileShowsPostsAndCommentsTabs() {
    // The account exists on the server before the app starts; the app only signs in to it later.
    val alice = app.serverAccount(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    // More posts than a page: the oldest comes once the list is scrolled to its end.
    repeat(PersonPostListViewModel.PAGE_SIZE) { app.post(alice, "Earlier $it") }
    // Made after the PAGE_SIZE earlier posts, so it is in the first rows, while Earlier 0 is the
    // oldest.
    val postId = app.post(alice, "Alice writes")
    runBlocking { app.server.createComment(alice, postId, "Alice comments", null) }.getOrThrow()
    // Markdown in the bio, whose asterisks must be gone once the About tab renders it as rich
    // text.
    runBlocking { app.server.saveUserSettings(alice, SaveUserSettings(bio = "Cat **person**")) }.getOrThrow()

    app.start()
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    // The You screen's profile button opens the account's page.
    val you = app.openYou()
    waitUntil { you.binding.profileButton.isShown }
    you.binding.profileButton.performClick()
    // Navigation is asynchronous, so the test waits until the page is resumed before reading its
    // views.
    waitUntil { (app.currentPage() as? PersonTabbedFragment)?.isResumed == true }
    val page = app.currentPage() as PersonTabbedFragment
    waitUntil { page.viewModel.state.value is PersonPostListViewModel.PersonState.Loaded }
    assertEquals("alice", page.binding.nameText.text.toString())
    // The subtitle is the name followed by @ and the host; the actual text is the failure message.
    assertTrue(page.binding.subtitleText.text.toString(), page.binding.subtitleText.text.startsWith("alice@"))
    // PAGE_SIZE earlier posts plus one, and one comment; if PAGE_SIZE were 20 the string would be
    // built from 21 and 1.
    assertEquals(page.getString(R.string.person_counts, PersonPostListViewModel.PAGE_SIZE + 1, 1), page.binding.countsText.text.toString())

    val posts = page.childFragmentManager.fragments.filterIsInstance<PersonPostsFragment>().single()
    assertTrue(rowsOf(posts.binding.recyclerView).flatMap { textsOf(it) }.contains("Alice writes"))
    // Waits rather than asserting at once, since the oldest post is not in the first page.
    waitUntil { rowsOf(posts.binding.recyclerView).flatMap { textsOf(it) }.contains("Earlier 0") }

    // The About tab shows the person's bio as rich text and when they joined.
    page.binding.tabLayout.getTabAt(2)!!.select()
    // Tab index 2 is About; its fragment is created lazily, so the test waits for it to resume.
    waitUntil { page.childFragmentManager.fragments.any { it is PersonAboutFragment && it.isResumed } }
    val about = page.childFragmentManager.fragments.filterIsInstance<PersonAboutFragment>().single()
    assertEquals("Cat person", about.binding.bioText.text.toString())
    assertTrue(about.binding.joinedText.text.startsWith("Joined 20"))

    // Index 1 is the comments tab; the switch is not animated, so it takes effect at once.
    page.binding.viewPager.setCurrentItem(1, false)
    waitUntil { page.childFragmentManager.fragments.any { it is PersonCommentsFragment && it.isResumed } }
    val comments = page.childFragmentManager.fragments.filterIsInstance<PersonCommentsFragment>().single()
    // The adapter can be null before the first load, and the safe call keeps the wait going until
    // then.
    waitUntil { comments.adapter?.itemCount == 1 }
    assertTrue(rowsOf(comments.binding.recyclerView).flatMap { textsOf(it) }.contains("Alice comments"))

    // A tapped comment opens its post, in the main fragment.
    rowsOf(comments.binding.recyclerView).single().performClick()
    // Blocks until the main fragment shows a post page, then compares its id argument.
    assertEquals(postId, openedPostId())
  }

  @Test
  fun aTappedPostOpensIt() {
    val alice = app.serverAccount(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    val postId = app.post(alice, "Alice writes")

    app.start()
    // Opened by reference without signing in, so the page is read as a guest.
    app.navigate(
        R.id.personTabbedFragment,
        bundleOf(PersonTabbedFragment.ARG_PERSON_REF to PersonRef.PersonRefByName(alice.name, app.standIn.origin())))
    val page = app.currentPage() as PersonTabbedFragment
    waitUntil { page.viewModel.state.value is PersonPostListViewModel.PersonState.Loaded }
    val posts = page.childFragmentManager.fragments.filterIsInstance<PersonPostsFragment>().single()
    // Alice has one post, so there is one row.
    rowsOf(posts.binding.recyclerView).single().performClick()
    assertEquals(postId, openedPostId())
  }

  /**
   * The page, left open while another account is switched to (on the You screen), shows the
   * comments' votes of that account, and a vote cast there is that account's.
   */
  @Test
  fun afterAnAccountSwitchTheCommentsShowAndCastTheNewAccountsVotes() {
    val admin = app.serverAccount(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    val postId = app.post(admin, "Admin writes")
    // Its writer's own upvote comes with the comment.
    val commentId = runBlocking { app.server.createComment(admin, postId, "Admin comments", null) }.getOrThrow().comment.id
    app.start()
    app.signIn(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    app.navigate(
        R.id.personTabbedFragment,
        bundleOf(PersonTabbedFragment.ARG_PERSON_REF to PersonRef.PersonRefByName(admin.name, app.standIn.origin())))
    val page = app.currentPage() as PersonTabbedFragment
    // Selects the comments tab again on every call and takes only the resumed fragment with one
    // row. After the account switch and back press, it still finds the live list if several are
    // attached.
    fun commentRow(): PersonCommentItemBinding {
      page.binding.viewPager.setCurrentItem(1, false)
      waitUntil { page.childFragmentManager.fragments.any { it is PersonCommentsFragment && it.isResumed && it.adapter?.itemCount == 1 } }
      val comments = page.childFragmentManager.fragments.filterIsInstance<PersonCommentsFragment>().single { it.isResumed }
      return PersonCommentItemBinding.bind(rowsOf(comments.binding.recyclerView).single())
    }
    // The writer's own upvote, given when the comment was made, shows while signed in as admin.
    assertEquals("Upvoted", commentRow().upvoteButton.text.toString())

    app.openYou()
    val alice = app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    // Back from the You screen returns to the page left open there.
    app.activity.onBackPressedDispatcher.onBackPressed()
    // The identity check proves the same page instance is shown again, not a new one.
    waitUntil { app.currentPage() === page && page.isResumed }
    // The page reloads for alice, who has not voted, so the button reads Upvote again.
    waitUntil { commentRow().upvoteButton.text.toString() == "Upvote" }

    commentRow().upvoteButton.performClick()
    // Reading the comments as alice and finding myVote 1 shows the vote was cast by her account,
    // not by admin.
    waitUntil {
      runBlocking { app.server.fetchComments(alice, Either.Left(postId), com.quarerix.summit.api.dto.lemmy.CommentSortType.New, null, 1, 10, true) }
          .getOrThrow().single { it.comment.id == commentId }.myVote == 1
    }
  }

  /** The id of the post page the main fragment shows, once it shows one. */
  private fun openedPostId(): Int {
    waitUntil { app.currentPage() is MainFragment }
    val pages = (app.currentPage() as MainFragment).pageNavController!!
    // Waits for the page navigation to reach the post page, since the tap only starts it.
    waitUntil { pages.currentDestination?.id == R.id.postTabbedFragment }
    // getInt gives 0 for a missing key, which would fail the comparison with a real post id.
    return pages.currentBackStackEntry!!.arguments!!.getInt("id")
  }

  @Test
  fun unknownPersonShowsAnError() {
    app.start()
    app.navigate(
        R.id.personTabbedFragment,
        bundleOf(PersonTabbedFragment.ARG_PERSON_REF to PersonRef.PersonRefByName("nobody", app.standIn.origin())))
    val page = app.currentPage() as PersonTabbedFragment
    // The server has no person named nobody, so the load fails.
    waitUntil { page.viewModel.state.value is PersonPostListViewModel.PersonState.Failed }
    // On failure the loading view stays shown.
    assertTrue(page.binding.loadingView.isShown)
  }

  @Test
  fun aPersonOfAnotherInstanceIsAskedForByFullNameNotTakenForTheLocalNamesake() {
    val alice = app.serverAccount(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    val postId = app.post(alice, "Alice writes")
    // Mentions an alice of another host while a local alice exists, so a lookup by bare name would
    // find the wrong person.
    runBlocking { app.server.createComment(alice, postId, "Ask @alice@elsewhere.example", null) }.getOrThrow()
    app.start()
    app.navigate(
        R.id.personTabbedFragment,
        bundleOf(PersonTabbedFragment.ARG_PERSON_REF to PersonRef.PersonRefByName(alice.name, app.standIn.origin())))
    val page = app.currentPage() as PersonTabbedFragment
    page.binding.viewPager.setCurrentItem(1, false)
    waitUntil { page.childFragmentManager.fragments.any { it is PersonCommentsFragment && it.isResumed } }
    val comments = page.childFragmentManager.fragments.filterIsInstance<PersonCommentsFragment>().single()
    waitUntil { comments.adapter?.itemCount == 1 }
    val text = rowsOf(comments.binding.recyclerView).single().requireViewById<TextView>(R.id.content_text)

    // The mention opens the page of alice of elsewhere.example, whom this server does not know.
    (text.text as Spanned).let { it.getSpans(0, it.length, URLSpan::class.java) }.single().onClick(text)
    // A new page instance must open, not the one already shown.
    waitUntil { app.currentPage().let { it is PersonTabbedFragment && it !== page && it.isResumed } }
    val other = app.currentPage() as PersonTabbedFragment
    assertEquals(PersonRef.PersonRefByName("alice", "elsewhere.example"), other.args.value.personRef)
    // The state is null before the first load, so both null and Loading are waited out.
    waitUntil { other.viewModel.state.value.let { it != null && it !is PersonPostListViewModel.PersonState.Loading } }
    assertTrue(other.viewModel.state.value is PersonPostListViewModel.PersonState.Failed)
  }
}
