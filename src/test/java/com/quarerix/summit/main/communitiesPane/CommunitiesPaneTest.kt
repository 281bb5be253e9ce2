package com.quarerix.summit.main.communitiesPane

import android.os.Looper
import android.view.View
import com.discord.panels.OverlappingPanelsLayout.Panel
import com.quarerix.summit.api.utils.Either
import com.quarerix.summit.lemmy.CommunityRef
import com.quarerix.summit.lemmy.PostsAppDriver
import com.quarerix.summit.lemmy.communities.CommunitiesFragment
import com.quarerix.summit.lemmy.community.CommunityFragment
import com.quarerix.summit.lemmy.layOut
import com.quarerix.summit.main.MainFragment
import com.quarerix.summit.main.settle
import com.quarerix.summit.main.waitUntil
import com.quarerix.summit.main.whileAnswersHeld
import com.quarerix.summit.api.dto.lemmy.CreateCommunity
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.LemmyStandIn

/** The start panel lists the account's feeds and subscriptions; a new subscription shows on reopening; a tap opens the feed. */
@RunWith(RobolectricTestRunner::class)
class CommunitiesPaneTest {
  private lateinit var app: PostsAppDriver

  @Before fun setUp() { app = PostsAppDriver() }

  @After fun tearDown() { app.stop() }

  @Test
  fun listsTheSubscriptionsAndOpensOne() {
    app.start()
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    val alice = app.component().accountManagerProvider.get().getAccountById(LemmyStandIn.USER_NAME.hashCode().toLong())!!
    val mainFragment = app.navHost().childFragmentManager.fragments.filterIsInstance<MainFragment>().first()
    val pane = mainFragment.communitiesPaneController!!
    val panels = mainFragment.binding.gestureLayout
    fun row(index: Int) =
        pane.binding.recyclerView.getChildViewHolder(pane.binding.recyclerView.getChildAt(index)) as CommunitiesPaneController.CommunitiesPaneAdapter.ViewHolder
    fun titles(): List<String> {
      layOut(pane.binding.recyclerView)
      return (0 until pane.binding.recyclerView.childCount).map { row(it).title.text.toString() }
    }

    // Signed in, the pane holds the account's feeds and no community yet.
    waitUntil { titles() == listOf("Subscribed", "All", "Local") }
    assertEquals(3, pane.adapter.items.filterIsInstance<unnamed.HomeCommunityItem>().size)

    // The account follows General on the server; opening the pane loads the list again.
    val general = runBlocking { app.server.fetchCommunity(alice, Either.Right(LemmyStandIn.COMMUNITY_NAME), true) }.getOrThrow()
    runBlocking { app.server.followCommunity(alice, general.communityView.community.id, true) }.getOrThrow()
    panels.openStartPanel()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    assertEquals(Panel.START, panels.selectedPanel)
    waitUntil { titles() == listOf("Subscribed", "All", "Local", "General") }
    // Each row shows an icon; a community's row names its instance, a feed's row does not.
    (0 until 4).forEach { assertNotNull(row(it).icon.drawable) }
    assertEquals("@" + alice.instance, row(3).subtitle.text.toString())
    assertEquals(View.GONE, row(1).subtitle.visibility)

    // A tap on it opens its feed and closes the pane.
    row(3).itemView.performClick()
    waitUntil {
      app.currentPage().let {
        it is CommunityFragment && it.isResumed &&
            (it.viewModel.currentCommunityRef.value as? CommunityRef.CommunityRefByName)?.name == LemmyStandIn.COMMUNITY_NAME
      }
    }
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    assertEquals(Panel.CENTER, panels.selectedPanel)

    // Opened again over the community, Back closes the pane and leaves the community shown.
    val community = app.currentPage()
    panels.openStartPanel()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    assertEquals(Panel.START, panels.selectedPanel)
    app.activity.onBackPressedDispatcher.onBackPressed()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    assertEquals(Panel.CENTER, panels.selectedPanel)
    assertSame(community, app.currentPage())
  }

  /** A community opened from the pane is its selected row, as a feed opened from it is. */
  @Test
  fun theCommunityOpenedFromThePaneIsItsSelectedRow() {
    app.start()
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    val alice = app.component().accountManagerProvider.get().getAccountById(LemmyStandIn.USER_NAME.hashCode().toLong())!!
    val general = runBlocking { app.server.fetchCommunity(alice, Either.Right(LemmyStandIn.COMMUNITY_NAME), true) }.getOrThrow()
    runBlocking { app.server.followCommunity(alice, general.communityView.community.id, true) }.getOrThrow()
    val mainFragment = app.navHost().childFragmentManager.fragments.filterIsInstance<MainFragment>().first()
    val pane = mainFragment.communitiesPaneController!!
    val recycler = pane.binding.recyclerView
    fun selected(): List<Boolean> {
      layOut(recycler)
      return (0 until recycler.childCount).map { recycler.getChildAt(it).isSelected }
    }
    mainFragment.binding.gestureLayout.openStartPanel()
    waitUntil { layOut(recycler); recycler.childCount == 4 }

    // Subscribed, All, Local, then General: a tap on General opens it and makes it the selected row.
    recycler.getChildAt(3).performClick()
    waitUntil {
      app.currentPage().let {
        it is CommunityFragment && it.isResumed &&
            (it.viewModel.currentCommunityRef.value as? CommunityRef.CommunityRefByName)?.name == LemmyStandIn.COMMUNITY_NAME
      }
    }
    assertEquals(listOf(false, false, false, true), selected())
  }

  /**
   * A pane that can't reach the server says so in the app's words, not the client's raw error;
   * made again, it keeps the rows it had and doesn't say it again; those of another account go.
   */
  @Test
  fun aFailedLoadSaysTheServerCannotBeReached() {
    app.start()
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    val admin = app.account(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    val mainFragment = app.navHost().childFragmentManager.fragments.filterIsInstance<MainFragment>().first()
    waitUntil { mainFragment.communitiesPaneController!!.adapter.items.size == 3 }
    app.standIn.stop()
    mainFragment.binding.gestureLayout.openStartPanel()
    waitUntil { ShadowToast.getTextOfLatestToast() != null }
    assertEquals(app.activity.getString(com.quarerix.summit.fdroid.R.string.error_network), ShadowToast.getTextOfLatestToast())

    ShadowToast.reset()
    app.recreate()
    val again = app.navHost().childFragmentManager.fragments.filterIsInstance<MainFragment>().first()
    assertEquals(3, again.communitiesPaneController!!.adapter.items.size)
    assertEquals(0, ShadowToast.shownToastCount())

    // Switched to an account whose list can't be had, the pane keeps none of the first account's rows.
    runBlocking { app.component().accountManagerProvider.get().addAccountAndSetCurrent(admin) }
    waitUntil { ShadowToast.shownToastCount() >= 1 }
    assertEquals(0, again.communitiesPaneController!!.adapter.items.size)
  }

  /** Shown again, the pane's rows keep their own images, not those of the rows they were made for. */
  @Test
  @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
  fun rowsShowTheirOwnIconsAfterTheListIsShownAgain() {
    app.start()
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    val alice = app.account(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    // Her communities: one whose icon can't be had (its badge stands in), one without icon, one with a picture.
    val png = java.io.ByteArrayOutputStream().also {
      javax.imageio.ImageIO.write(java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", it)
    }.toByteArray()
    val picture = runBlocking { app.server.uploadImage(alice, "owl.png", png.inputStream(), "image/png") }.getOrThrow().url
    for ((name, icon) in listOf("cats" to "${app.standIn.origin()}/pictrs/image/none.png", "dogs" to null, "owls" to picture)) {
      runBlocking { app.server.createCommunity(alice, CreateCommunity(name, name, icon = icon)) }.getOrThrow()
    }
    val mainFragment = app.navHost().childFragmentManager.fragments.filterIsInstance<MainFragment>().first()
    val pane = mainFragment.communitiesPaneController!!
    val panels = mainFragment.binding.gestureLayout
    val recycler = pane.binding.recyclerView
    fun rows(): List<String> {
      layOut(recycler)
      settle()
      layOut(recycler)
      return (0 until recycler.childCount).map {
        val row = recycler.getChildViewHolder(recycler.getChildAt(it)) as CommunitiesPaneController.CommunitiesPaneAdapter.ViewHolder
        row.title.text.toString() + ":" + row.icon.drawable.javaClass.simpleName
      }
    }
    val expected = listOf(
        "Subscribed:VectorDrawable", "All:VectorDrawable", "Local:VectorDrawable",
        "cats:LetterAvatar", "dogs:LetterAvatar", "owls:BitmapDrawable")

    panels.openStartPanel()
    // The picture comes from the server, however late.
    waitUntil { layOut(recycler); recycler.childCount == 6 && rows() == expected }
    // Opened again, the pane loads the list again and shows it anew.
    panels.closePanels()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    val loads = app.standIn.requests.size
    panels.openStartPanel()
    waitUntil { app.standIn.requests.size > loads }
    assertEquals(expected, rows())
  }

  /** An animated GIF icon moves, as the image loader's GIF decoder (coil-gif, found by its service file) makes it. */
  @Test
  @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
  fun anAnimatedIconIsShownAnimated() {
    app.start()
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    val alice = app.account(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    val gif = java.io.ByteArrayOutputStream().also { out ->
      val encoder = com.quarerix.summit.util.viewRecorder.GifEncoder(out, 4, 4, 100)
      for (color in listOf(android.graphics.Color.RED, android.graphics.Color.BLUE)) {
        encoder.addFrame(android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).apply { eraseColor(color) })
      }
      encoder.finish()
    }.toByteArray()
    val picture = runBlocking { app.server.uploadImage(alice, "owl.gif", gif.inputStream(), "image/gif") }.getOrThrow().url
    runBlocking { app.server.createCommunity(alice, CreateCommunity("owls", "owls", icon = picture)) }.getOrThrow()
    val mainFragment = app.navHost().childFragmentManager.fragments.filterIsInstance<MainFragment>().first()
    val recycler = mainFragment.communitiesPaneController!!.binding.recyclerView
    fun icon(): android.graphics.drawable.Drawable? {
      layOut(recycler)
      return (0 until recycler.childCount)
          .map { recycler.getChildViewHolder(recycler.getChildAt(it)) as CommunitiesPaneController.CommunitiesPaneAdapter.ViewHolder }
          .firstOrNull { it.title.text.toString() == "owls" }?.icon?.drawable
    }

    mainFragment.binding.gestureLayout.openStartPanel()
    waitUntil { icon().let { it != null && it.javaClass.simpleName != "LetterAvatar" } }
    assertTrue(icon()!!.javaClass.name, icon() is android.graphics.drawable.Animatable)
  }

  /** The pane's load for an account left while it ran does not replace the new account's entries. */
  @Test
  fun aLoadRunningAtAnAccountSwitchDoesNotShowTheOldAccountsCommunities() {
    // Alice follows the 51 communities she made: her list takes two pages (Admin's, one).
    val alice = app.account(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    runBlocking { repeat(51) { app.server.createCommunity(alice, CreateCommunity("com$it", "Com$it")).getOrThrow() } }
    app.start()
    app.signIn(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    val mainFragment = app.navHost().childFragmentManager.fragments.filterIsInstance<MainFragment>().first()
    val pane = mainFragment.communitiesPaneController!!
    waitUntil { pane.adapter.items.size == 54 }

    // The server holds its answers while the pane loads Alice's list again and Admin becomes the account in use.
    whileAnswersHeld(app.standIn) {
      mainFragment.binding.gestureLayout.openStartPanel()
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
      val manager = app.component().accountManagerProvider.get()
      runBlocking { manager.setCurrentAccount(LemmyStandIn.ADMIN_NAME.hashCode().toLong()) }
    }
    // Admin's list comes in however late; Alice's answers have then had their time too.
    waitUntil { pane.adapter.items.size == 4 }
    settle()
    assertEquals(listOf("Subscribed", "All", "Local", "General"), pane.adapter.items.map { it.userCommunityItem.title })
  }

  /** The feed opened from the pane stays the selected row after a rotation and after the process ends. */
  @Test
  fun theFeedOpenedFromThePaneStaysSelectedAfterARotationAndTheProcessEnd() {
    app.start()
    fun pane() = app.navHost().childFragmentManager.fragments.filterIsInstance<MainFragment>().first().communitiesPaneController!!
    fun selected() = pane().adapter.items.map { it.isSelected }
    waitUntil { pane().adapter.items.size == 2 }
    layOut(pane().binding.recyclerView)
    // The guest's pane: All, then Local.
    pane().binding.recyclerView.getChildAt(1).performClick()
    waitUntil { app.currentPage().let { it is CommunityFragment && it.isResumed && it.viewModel.currentCommunityRef.value is CommunityRef.Local } }
    assertEquals(listOf(false, true), selected())

    for (processEnded in listOf(false, true)) {
      app.recreate(processEnded)
      waitUntil { pane().adapter.items.size == 2 }
      assertEquals(listOf(false, true), selected())
    }
  }

  /** After a switch to an account of another instance, the communities button of a feed opened from the pane lists that instance's communities. */
  @Test
  fun theCommunitiesButtonFollowsASwitchToAnotherInstance() {
    val other = LemmyStandIn.start()
    try {
      val otherAdmin = com.quarerix.summit.api.StandInFixture(other).login(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD, 7L)
      app.start()
      app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
      val mainFragment = app.navHost().childFragmentManager.fragments.filterIsInstance<MainFragment>().first()
      val pane = mainFragment.communitiesPaneController!!
      waitUntil { pane.adapter.items.size == 3 }
      layOut(pane.binding.recyclerView)
      // Subscribed, All, Local: All opens the instance's whole feed.
      pane.binding.recyclerView.getChildAt(1).performClick()
      waitUntil { app.currentPage().let { it is CommunityFragment && it.isResumed && it.viewModel.currentCommunityRef.value is CommunityRef.All } }

      // Admin of another instance comes into use: the feed shown is now that instance's All.
      runBlocking { app.component().accountManagerProvider.get().addAccountAndSetCurrent(otherAdmin) }
      settle()
      waitUntil { app.currentPage().let { it is CommunityFragment && it.isResumed } }
      // Its communities button lists the communities of the instance in use, not of the one left.
      val shown = app.currentPage() as CommunityFragment
      shown.binding.communitiesButton.performClick()
      waitUntil { app.currentScreen().let { it is CommunitiesFragment && it.isResumed } }
      val list = app.currentScreen() as CommunitiesFragment
      assertEquals("Communities on ${other.origin()}", list.binding.title.text.toString())
    } finally {
      other.stop()
    }
  }
}
