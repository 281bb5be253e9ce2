package com.quarerix.summit.offline

import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.CommunityRef
import com.quarerix.summit.lemmy.community.CommunityFragment
import com.quarerix.summit.main.waitUntil
import com.quarerix.summit.offline.dialog.MakeOfflineDialogFragment
import com.quarerix.summit.offline.dialog.MakeOfflineViewModel
import com.quarerix.summit.search.SearchAppDriver
import java.io.ByteArrayInputStream
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import standin.LemmyStandIn

/** Making a feed available offline (its "More" menu) keeps its posts' media in the app's storage. */
@RunWith(RobolectricTestRunner::class)
class MakeOfflineTest {
  private val app = SearchAppDriver()

  @After fun tearDown() = app.stop()

  /** A post of the stand-in's community with an uploaded photo of [image]; the photo's link. */
  private fun postAPhoto(image: ByteArray): String {
    val upload = runBlocking {
      app.server.uploadImage(app.alice, "photo.png", ByteArrayInputStream(image), "image/png").getOrThrow()
    }
    val community = runBlocking {
      app.server.fetchCommunity(app.alice, com.quarerix.summit.api.utils.Either.Right(LemmyStandIn.COMMUNITY_NAME), false).getOrThrow()
    }
    runBlocking {
      app.server.createPost(app.alice, community.communityView.community.id, "A photo", null, upload.url, false).getOrThrow()
    }
    return upload.url
  }

  private fun showDialog(activity: androidx.fragment.app.FragmentActivity): MakeOfflineDialogFragment =
      MakeOfflineDialogFragment.show(
          activity.supportFragmentManager, CommunityRef.CommunityRefByName(LemmyStandIn.COMMUNITY_NAME, app.standIn.origin()))

  @Test
  fun theMediaOfAFeedsPostsAreKeptOffline() {
    val image = byteArrayOf(7, 1, 2, 3, 5, 8)
    val url = postAPhoto(image)
    val activity = app.start()
    val offline = app.component().offlineManager()
    assertEquals(null, offline.getCachedFile(url))

    // The community's feed makes itself available offline from its "More" menu.
    val (feed, dialog) = makeOfflineFromFeed(activity, CommunityRef.CommunityRefByName(LemmyStandIn.COMMUNITY_NAME, null))
    waitUntil { dialog.viewModel.progress.value is MakeOfflineViewModel.Progress.Finished }
    assertEquals("2 posts available offline", dialog.binding.progressText.text.toString())
    assertArrayEquals(image, offline.getCachedFile(url)!!.readBytes())

    dialog.binding.closeButton.performClick()
    app.idle()
    assertEquals(null, feed.childFragmentManager.findFragmentByTag(MakeOfflineDialogFragment.TAG))
  }

  /** A post whose media cannot be fetched is counted as done without its media. */
  @Test
  fun aPostWhoseMediaIsGoneIsCountedWithoutIt() {
    postLinking("A lost photo", "${app.standIn.origin()}/pictrs/image/gone.png")
    val activity = app.start()
    val (_, dialog) = makeOfflineFromFeed(activity, CommunityRef.CommunityRefByName(LemmyStandIn.COMMUNITY_NAME, null))
    waitUntil { dialog.viewModel.progress.value is MakeOfflineViewModel.Progress.Finished }
    assertEquals("2 posts done, 1 without their media", dialog.binding.progressText.text.toString())
  }

  /** Alice posts [title], linking [url], in the stand-in's community. */
  private fun postLinking(title: String, url: String) = runBlocking {
    val community =
        app.server.fetchCommunity(app.alice, com.quarerix.summit.api.utils.Either.Right(LemmyStandIn.COMMUNITY_NAME), false).getOrThrow()
    app.server.createPost(app.alice, community.communityView.community.id, title, null, url, false).getOrThrow()
  }

  /** Opens [community]'s feed and chooses "Make available offline" in its "More" menu. */
  private fun makeOfflineFromFeed(activity: com.quarerix.summit.util.SummitActivity, community: CommunityRef): Pair<CommunityFragment, MakeOfflineDialogFragment> {
    activity.launchPage(community)
    val feed = app.waitForPage {
      it is CommunityFragment && it.viewModel.currentCommunityRef.value is CommunityRef.CommunityRefByName
    } as CommunityFragment
    feed.binding.moreButton.performClick()
    val popup = ShadowPopupMenu.getLatestPopupMenu()
    shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.make_offline))
    app.idle()
    return feed to feed.childFragmentManager.findFragmentByTag(MakeOfflineDialogFragment.TAG) as MakeOfflineDialogFragment
  }

  /** A community of another instance is asked for by its full name, not taken for the one of its name here. */
  @Test
  fun aCommunityOfAnotherInstanceIsNotTakenForTheSameNamedOneHere() {
    val url = postAPhoto(byteArrayOf(3, 1, 4, 1, 5))
    val activity = app.start()
    val (_, dialog) = makeOfflineFromFeed(activity, CommunityRef.CommunityRefByName(LemmyStandIn.COMMUNITY_NAME, "elsewhere.example"))
    waitUntil {
      dialog.viewModel.progress.value.let { it is MakeOfflineViewModel.Progress.Failed || it is MakeOfflineViewModel.Progress.Finished }
    }
    assertEquals(MakeOfflineViewModel.Progress.Failed::class, dialog.viewModel.progress.value!!::class)
    assertEquals(null, app.component().offlineManager().getCachedFile(url))
  }

  /** The moderated feed keeps the media of the posts of the communities moderated, not of every community. */
  @Test
  fun theModeratedFeedKeepsOnlyThePostsOfTheCommunitiesModerated() {
    val elsewhere = postAPhoto(byteArrayOf(9, 9, 1))
    val mine = runBlocking {
      app.server.createCommunity(app.alice, com.quarerix.summit.api.dto.lemmy.CreateCommunity("alicemods", "Alice mods")).getOrThrow()
    }
    val upload = runBlocking {
      app.server.uploadImage(app.alice, "mod.png", ByteArrayInputStream(byteArrayOf(6, 6, 2)), "image/png").getOrThrow()
    }
    runBlocking { app.server.createPost(app.alice, mine.community.id, "Moderated photo", null, upload.url, false).getOrThrow() }
    val activity = app.start()
    app.signIn(app.alice)
    val feed = app.pageHost().childFragmentManager.primaryNavigationFragment as CommunityFragment

    // "Moderated" from the feed's listing menu, then "Make available offline" from its "More" menu.
    feed.binding.listingButton.performClick()
    val listing = ShadowPopupMenu.getLatestPopupMenu()
    shadowOf(listing).onMenuItemClickListener.onMenuItemClick(listing.menu.findItem(R.id.listing_moderated))
    app.idle()
    assertEquals(CommunityRef.ModeratedCommunities(null), feed.viewModel.currentCommunityRef.value)
    feed.binding.moreButton.performClick()
    val more = ShadowPopupMenu.getLatestPopupMenu()
    shadowOf(more).onMenuItemClickListener.onMenuItemClick(more.menu.findItem(R.id.make_offline))
    app.idle()
    val dialog = feed.childFragmentManager.findFragmentByTag(MakeOfflineDialogFragment.TAG) as MakeOfflineDialogFragment
    waitUntil { dialog.viewModel.progress.value is MakeOfflineViewModel.Progress.Finished }

    val offline = app.component().offlineManager()
    assertEquals(1, (dialog.viewModel.progress.value as MakeOfflineViewModel.Progress.Finished).total)
    assertArrayEquals(byteArrayOf(6, 6, 2), offline.getCachedFile(upload.url)!!.readBytes())
    assertEquals(null, offline.getCachedFile(elsewhere))
  }

  /** While a post's media downloads, the dialog counts that post from 1 ("post 1 of 2"), not from 0. */
  @Test
  fun theProgressCountsThePostBeingDownloadedFromOne() {
    // A link that is answered only once the test has read the progress, so the download stays on its post.
    java.net.ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1")).use { slow ->
      val accepted = java.util.concurrent.atomic.AtomicReference<java.net.Socket>()
      Thread { runCatching { accepted.set(slow.accept()) } }.start()
      postLinking("Slow", "http://127.0.0.1:${slow.localPort}/slow.png")
      val activity = app.start()
      val (_, dialog) = makeOfflineFromFeed(activity, CommunityRef.CommunityRefByName(LemmyStandIn.COMMUNITY_NAME, null))
      waitUntil { accepted.get() != null }
      app.idle()
      // The new post comes first in the feed, so its media is the first downloaded.
      assertEquals(MakeOfflineViewModel.Progress.Running(0, 2, 0), dialog.viewModel.progress.value)
      assertEquals("Downloading post 1 of 2…", dialog.binding.progressText.text.toString())
      accepted.get().close()
      waitUntil { dialog.viewModel.progress.value is MakeOfflineViewModel.Progress.Finished }
    }
  }

  /** Close leaves the download running (cancel is what stops it). */
  @Test
  fun closingTheDialogLeavesTheDownloadRunning() {
    val image = byteArrayOf(4, 2, 4, 2)
    val url = postAPhoto(image)
    val activity = app.start()
    val dialog = showDialog(activity)
    app.idle()
    dialog.binding.closeButton.performClick()
    app.idle()
    assertEquals(null, activity.supportFragmentManager.findFragmentByTag(MakeOfflineDialogFragment.TAG))

    val offline = app.component().offlineManager()
    waitUntil { offline.getCachedFile(url) != null }
    assertArrayEquals(image, offline.getCachedFile(url)!!.readBytes())
  }
}
