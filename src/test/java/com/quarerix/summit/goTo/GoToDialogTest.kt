/*
 * Drives the go-to dialog in a launched MainActivity, backed by a LemmyStandIn server set as the
 * guest instance. Each test opens the dialog from the communities pane, types or pastes text and
 * taps Go. It then waits for the outcome: the feed's community ref, the page nav controller's
 * destination, a started activity, a toast or an error alert. The helpers walk nested nav hosts to
 * reach the main screen and its feed, and their casts throw if another fragment is showing.
 */
package com.quarerix.summit.goTo

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.fragment.app.DialogFragment
import com.discord.panels.OverlappingPanelsLayout.Panel
import androidx.navigation.fragment.NavHostFragment
import com.quarerix.summit.account.Account
import com.quarerix.summit.api.ApiListenerManager
import com.quarerix.summit.api.LemmyApiClient
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.CommunityRef
import com.quarerix.summit.lemmy.community.CommunityFragment
import com.quarerix.summit.lemmy.community.CommunityViewModel
import com.quarerix.summit.main.MainActivity
import com.quarerix.summit.main.MainFragment
import com.quarerix.summit.main.launchMainActivity
import com.quarerix.summit.main.waitUntil
import com.quarerix.summit.preview.ImageViewerActivity
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.robolectric.Shadows.shadowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.LemmyStandIn
import unnamed.PreferencesRepository
import unnamed.PreferencesStore

/** The go-to dialog, opened from the communities pane, opens the page of what is typed in. */
@RunWith(RobolectricTestRunner::class)
class GoToDialogTest {
  private lateinit var standIn: LemmyStandIn
  private lateinit var activity: MainActivity

  @Before
  fun setUp() {
    standIn = LemmyStandIn.start()
    PreferencesStore(RuntimeEnvironment.getApplication())
        .preferences
        .edit()
        .putString(PreferencesRepository.KEY_GUEST_INSTANCE, standIn.origin())
        .commit()
    activity = launchMainActivity()
    // Starting from a loaded feed means later waits see changes made by the dialog, not the first
    // load.
    waitUntil { feed().viewModel.postsState.value is CommunityViewModel.PostsState.Loaded }
  }

  @After
  fun tearDown() {
    standIn.stop()
  }

  private fun mainFragment(): MainFragment {
    // MainFragment is the primary navigation fragment of the activity's nav host, and the feed
    // sits one nav host deeper, in main_container.
    val navHost =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    return navHost.childFragmentManager.primaryNavigationFragment as MainFragment
  }

  private fun feed(): CommunityFragment {
    val inner =
        mainFragment().childFragmentManager.findFragmentById(R.id.main_container) as NavHostFragment
    return inner.childFragmentManager.primaryNavigationFragment as CommunityFragment
  }

  /** Opens the dialog as the user does: the Go to button atop the communities pane, the main screen's start panel. */
  private fun openDialog(): GoToDialogFragment {
    val panels = mainFragment().binding.gestureLayout
    // The Go to button lives in the start panel, so the panel must be open, and settled, before
    // the click reaches it.
    panels.openStartPanel()
    waitUntil { panels.selectedPanel == Panel.START }
    mainFragment().communitiesPaneController!!.binding.goToButton.performClick()
    // The dialog shows asynchronously, so its binding is unusable until this holds.
    waitUntil { dialog()?.isBindingAvailable() == true }
    return dialog()!!
  }

  /**
   * This returns null once the dialog is dismissed, which the tests use to check that a successful
   * go-to closes it.
   */
  private fun dialog(): GoToDialogFragment? =
      activity.supportFragmentManager.findFragmentByTag(GoToDialogFragment.TAG) as GoToDialogFragment?

  @Test
  fun typedCommunityOpensItsFeedFromTheServer() {
    val dialog = openDialog()
    // Opening the dialog is expected to return the panels to the centre.
    waitUntil { mainFragment().binding.gestureLayout.selectedPanel == Panel.CENTER }
    // The "!" prefix names a community on the current instance.
    dialog.binding.urlEditText.setText("!${LemmyStandIn.COMMUNITY_NAME}")
    dialog.binding.goButton.performClick()

    // Both conditions are needed, because the initial feed is already Loaded but shows the All
    // ref.
    waitUntil {
      val feed = feed()
      feed.viewModel.currentCommunityRef.value is CommunityRef.CommunityRefByName &&
          feed.viewModel.postsState.value is CommunityViewModel.PostsState.Loaded
    }
    val ref = feed().viewModel.currentCommunityRef.value as CommunityRef.CommunityRefByName
    assertEquals(LemmyStandIn.COMMUNITY_NAME, ref.name)
    val posts = (feed().viewModel.postsState.value as CommunityViewModel.PostsState.Loaded).posts
    assertEquals(LemmyStandIn.COMMUNITY_NAME, posts.single().community.name)
    waitUntil { dialog() == null }
  }

  @Test
  fun typedLinkToAnImageOpensTheAppsViewer() {
    val dialog = openDialog()
    // The line break that copied text often ends with is no part of the link.
    dialog.binding.urlEditText.setText("https://example.org/pictures/cat.png\n")
    dialog.binding.goButton.performClick()

    // nextStartedActivity returns the intent Robolectric recorded, or null if nothing was started.
    val intent = shadowOf(activity.application).nextStartedActivity
    assertEquals(ImageViewerActivity::class.java.name, intent.component!!.className)
    waitUntil { dialog() == null }
  }

  @Test
  fun pastedLinkOfTheInstanceOpensItsPage() {
    val dialog = openDialog()
    val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // The paste button copies the clipboard's text into the field, as the next assertion shows.
    clipboard.setPrimaryClip(ClipData.newPlainText("link", "${standIn.origin()}/c/general"))
    dialog.binding.pasteButton.performClick()
    assertEquals("${standIn.origin()}/c/general", dialog.binding.urlEditText.text.toString())
    dialog.binding.goButton.performClick()

    waitUntil { feed().viewModel.currentCommunityRef.value is CommunityRef.CommunityRefByName }
    val ref = feed().viewModel.currentCommunityRef.value as CommunityRef.CommunityRefByName
    // Both the name and the instance come from the pasted link.
    assertEquals(LemmyStandIn.COMMUNITY_NAME to standIn.origin(), ref.name to ref.instance)
  }

  @Test
  fun linkToACommentOfAnotherInstanceIsAskedOfThatInstance() {
    val dialog = openDialog()
    dialog.binding.urlEditText.setText("https://lemmy.example/comment/5")
    dialog.binding.goButton.performClick()

    // As the first commit's go-to: the comment's post is asked of its instance (unreachable here), not opened outside.
    waitUntil { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == activity.getString(R.string.error_unknown) }
    assertEquals(null, shadowOf(activity.application).nextStartedActivity)
    waitUntil { dialog() == null }
  }

  @Test
  fun linkToAPostOfAnotherInstanceOpensItsPostPageTypedWithoutItsScheme() {
    val dialog = openDialog()
    // Without a scheme, the host is still read as the instance and the path gives post id 12.
    dialog.binding.urlEditText.setText("lemmy.example/post/12")
    dialog.binding.goButton.performClick()

    waitUntil { activity.getPageNavController()?.currentDestination?.id == R.id.postTabbedFragment }
    val args = activity.getPageNavController()!!.currentBackStackEntry!!.arguments!!
    assertEquals(12 to "lemmy.example", args.getInt("id") to args.getString("instance"))
    assertEquals(null, shadowOf(activity.application).nextStartedActivity)
    waitUntil { dialog() == null }
  }

  @Test
  fun linkToACommentOfTheInstanceOpensItsPost() {
    // A comment on the stand-in's post, written by alice elsewhere.
    val server = LemmyApiClient(OkHttpClient(), ApiListenerManager()).apply { changeInstance(standIn.origin()) }
    val token = runBlocking { server.login(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD, null) }.getOrThrow()
    val alice = Account(0, true, standIn.origin(), LemmyStandIn.USER_NAME, null, token, 0, 0)
    // The post is taken from the feed loaded in setUp.
    val postId = (feed().viewModel.postsState.value as CommunityViewModel.PostsState.Loaded).posts.single().post.id
    val comment = runBlocking { server.createComment(alice, postId, "see this", null) }.getOrThrow()

    val dialog = openDialog()
    dialog.binding.urlEditText.setText("/comment/${comment.comment.id}")
    dialog.binding.goButton.performClick()

    // As the first commit's go-to launches the page it resolves: the comment's post, asked of the instance.
    waitUntil { activity.getPageNavController()?.currentDestination?.id == R.id.postTabbedFragment }
    assertEquals(postId, activity.getPageNavController()!!.currentBackStackEntry!!.arguments!!.getInt("id"))
    assertEquals(null, shadowOf(activity.application).nextStartedActivity)
  }

  @Test
  fun textThatIsNoLinkShowsAnErrorAndKeepsTheDialog() {
    val dialog = openDialog()
    dialog.binding.urlEditText.setText("not a link at all")
    dialog.binding.goButton.performClick()

    // The error alert is a child of the go-to dialog, tagged invalid_link. The dialog stays added,
    // and the feed keeps the All ref.
    waitUntil { dialog.childFragmentManager.findFragmentByTag("invalid_link") != null }
    val alert = dialog.childFragmentManager.findFragmentByTag("invalid_link") as DialogFragment
    assertNotNull(alert.dialog)
    assertTrue(dialog.isAdded)
    assertTrue(feed().viewModel.currentCommunityRef.value is CommunityRef.All)
  }
}
