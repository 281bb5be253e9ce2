package com.quarerix.summit.lemmy.mod

import androidx.core.os.bundleOf
import com.quarerix.summit.api.dto.lemmy.ModlogActionType
import com.quarerix.summit.api.utils.Either
import com.quarerix.summit.fdroid.R
import kotlinx.coroutines.runBlocking
import android.content.DialogInterface
import android.text.Spanned
import android.view.View
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.quarerix.summit.alert.AlertDialogFragment
import com.quarerix.summit.main.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.LemmyStandIn

/**
 * The moderator sheet of a post, opened through the app's navigation, offers what an admin
 * may do; a removal with a reason lands on the server and in its mod log, a ban from the
 * community lands on the person, and a new moderator is made after a confirmation.
 */
@RunWith(RobolectricTestRunner::class)
class ModActionsTest {
  private lateinit var app: ModAppDriver

  @Before fun setUp() { app = ModAppDriver() }

  @After fun tearDown() { app.stop() }

  /**
   * Opens the sheet and waits until it can be read. It waits first for the view model to reach
   * `Loaded`, then idles the main looper so the rows built from that state are in the views before
   * callers read their texts.
   */
  private fun openSheet(postId: Int, personId: Long): ModActionsDialogFragment {
    app.navigate(
        R.id.modActionsDialogFragment,
        bundleOf("postId" to postId, "personId" to personId, "instance" to app.standIn.origin()))
    val sheet = app.shown<ModActionsDialogFragment>()
    waitUntil { sheet.viewModel.state.value is ModCommentViewModel.State.Loaded }
    idle()
    return sheet
  }

  @Test
  fun postRemovedWithAReasonIsRemovedOnTheServerAndLogged() {
    val alice = app.alice()
    val postId = app.post(alice, "Buy cheap watches")
    app.start()
    val admin = app.signIn(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)

    val sheet = openSheet(postId, alice.id)
    assertEquals("Buy cheap watches", sheet.binding.title.text.toString())
    // `textsOf` walks views in layout order, so this also fixes the order of the rows. An admin
    // who is not a moderator sees all eight, the community actions followed by the site-wide ones.
    assertEquals(
        listOf(
            "Remove post", "Lock post", "Feature post", "Purge post", "Ban user from community",
            "Add as moderator", "Ban user from site", "Purge user"),
        textsOf(sheet.binding.content))

    // The `!!` turns a missing row into a failure at the tap itself rather than a later, less
    // clear assertion.
    viewWithText(sheet.binding.content, "Remove post")!!.performClick()
    val dialog = app.shown<ModActionWithReasonDialogFragment>()
    assertEquals("Remove post", dialog.binding.title.text.toString())
    dialog.binding.reasonEditText.setText("spam")
    dialog.binding.positiveButton.performClick()
    // The dialog leaving the screen is taken as the removal having finished, so the server is only
    // asked after it.
    waitUntil { !dialog.isAdded }

    val post = runBlocking { app.server.fetchPost(admin, Either.Left(postId), true) }.getOrThrow().postView.post
    assertTrue(post.removed)
    val log = runBlocking {
      // The log is filtered to post removals; `single` fails if this post has no removal or more
      // than one.
      app.server.fetchModLogs(null, null, null, null, null, ModlogActionType.ModRemovePost, null, true)
    }.getOrThrow()
    assertEquals("spam", log.removedPosts.single { it.post.id == postId }.modRemovePost.reason)
  }

  @Test
  fun aSheetThatOffersNothingStillSaysSoWhenMadeAgain() {
    // The post's author is the admin and the signed-in account is the plain user, who moderates
    // nothing here.
    val admin = app.admin()
    val postId = app.post(admin, "Welcome")
    app.start()
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    // Both the loading area and the message inside it must be visible; a message that exists but
    // is hidden does not count.
    fun saysSo(sheet: ModActionsDialogFragment): Boolean {
      val text = viewWithText(sheet.binding.loadingView, "You can't moderate this.")
      return sheet.binding.loadingView.visibility == View.VISIBLE &&
          text?.visibility == View.VISIBLE
    }

    assertTrue(saysSo(openSheet(postId, admin.id)))
    // A rotation makes the sheet again: it still says why it is empty.
    app.recreate()
    // The recreated activity holds a new fragment instance, so the old reference is not reused and
    // `Loaded` is awaited again.
    val again = app.shown<ModActionsDialogFragment>()
    waitUntil { again.viewModel.state.value is ModCommentViewModel.State.Loaded }
    idle()
    assertTrue(saysSo(again))
  }

  @Test
  fun banFromTheCommunityLandsOnThePerson() {
    val alice = app.alice()
    val postId = app.post(alice, "Rude post")
    app.start()
    val admin = app.signIn(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)

    val sheet = openSheet(postId, alice.id)
    viewWithText(sheet.binding.content, "Ban user from community")!!.performClick()
    val dialog = app.shown<BanUserDialogFragment>()
    dialog.binding.reasonEditText.setText("rude")
    dialog.binding.daysEditText.setText("3")
    dialog.binding.positiveButton.performClick()
    waitUntil { !dialog.isAdded }

    val postView = runBlocking { app.server.fetchPost(admin, Either.Left(postId), true) }.getOrThrow().postView
    assertTrue(postView.creatorBannedFromCommunity)
    val ban = runBlocking {
      app.server.fetchModLogs(null, null, null, null, null, ModlogActionType.ModBanFromCommunity, null, true)
    }.getOrThrow().bannedFromCommunity.single()
    assertEquals(alice.id, ban.bannedPerson.id)
    assertEquals("rude", ban.modBanFromCommunity.reason)

    // The sheet now offers to lift the ban.
    val again = openSheet(postId, alice.id)
    assertTrue("Unban user from community" in textsOf(again.binding.content))
  }

  @Test
  fun onAOnePointZeroServerABanAndItsUndoNeedNoReason() {
    app.standIn.state.version = "1.0.0"
    val alice = app.alice()
    val postId = app.post(alice, "Rude post")
    app.start()
    val admin = app.signIn(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    // Each call fetches the post again, so it reflects the latest ban state.
    fun banned() = runBlocking { app.server.fetchPost(admin, Either.Left(postId), true) }.getOrThrow().postView.creatorBannedFromCommunity

    // v4 takes the reason as a required field: none typed goes as an empty one.
    viewWithText(openSheet(postId, alice.id).binding.content, "Ban user from community")!!.performClick()
    val dialog = app.shown<BanUserDialogFragment>()
    dialog.binding.positiveButton.performClick()
    // The wait also stops when the error text appears, so a refused request fails on the assertion
    // below instead of timing out.
    waitUntil { !dialog.isAdded || dialog.binding.errorText.visibility == View.VISIBLE }
    assertTrue(banned())

    viewWithText(openSheet(postId, alice.id).binding.content, "Unban user from community")!!.performClick()
    val undo = app.shown<ModActionWithReasonDialogFragment>()
    undo.binding.positiveButton.performClick()
    waitUntil { !undo.isAdded || undo.binding.errorText.visibility == View.VISIBLE }
    assertTrue(!banned())
  }

  @Test
  fun transferringTheCommunityAsksWithTheNamesAndMakesThePersonItsTopMod() {
    val alice = app.alice()
    val postId = app.post(alice, "New rules")
    // Only the admin's account object is kept here, for the server checks at the end; the app's
    // own sign-in is done separately below.
    val admin = app.admin()
    app.start()
    app.signIn(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)

    // First she is made a moderator, after a confirmation.
    val first = openSheet(postId, alice.id)
    viewWithText(first.binding.content, "Add as moderator")!!.performClick()
    // The confirmation is a child of the sheet, so it is looked up on the sheet's child manager,
    // not the nav host's.
    val confirm = app.shownOn<AlertDialogFragment>(first.childFragmentManager).dialog as androidx.appcompat.app.AlertDialog
    assertEquals("Make ${LemmyStandIn.USER_NAME} a moderator of General?", confirm.findViewById<TextView>(android.R.id.message)!!.text.toString())
    confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    // The next `openSheet` call must not pick up this closing sheet, so the test waits for it to
    // go.
    waitUntil { !first.isAdded }

    val sheet = openSheet(postId, alice.id)
    viewWithText(sheet.binding.content, "Transfer community")!!.performClick()
    val alert = app.shownOn<AlertDialogFragment>(sheet.childFragmentManager)
    val dialog = alert.dialog as androidx.appcompat.app.AlertDialog
    assertEquals("Transfer ownership?", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
    val message = dialog.findViewById<TextView>(android.R.id.message)!!.text as Spanned
    assertEquals("Make ${LemmyStandIn.USER_NAME} the owner of General? You stay a moderator.", message.toString())
    // Both names stand out.
    assertEquals(2, message.getSpans(0, message.length, ForegroundColorSpan::class.java).size)
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

    // The server's list of moderators is polled until its first entry, the top moderator, is
    // Alice.
    waitUntil {
      runBlocking { app.server.fetchCommunity(admin, Either.Left(app.communityId()), true) }
          .getOrThrow().moderators.firstOrNull()?.moderator?.id == alice.id
    }
  }

  @Test
  fun lockingFromTheSheetLocksThePostAndHandsItBack() {
    val alice = app.alice()
    val postId = app.post(alice, "Heated thread")
    app.start()
    val admin = app.signIn(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    var handedBack: ModActionResult.UpdatedObject? = null
    // The listener is registered before the sheet opens, so the result the sheet posts to this
    // manager is caught.
    app.navHost().childFragmentManager.setFragmentResultListener(ModActionResult.REQUEST_KEY, app.activity) { _, result ->
      handedBack = androidx.core.os.BundleCompat.getParcelable(
          result, ModActionResult.RESULT_UPDATED_OBJ, ModActionResult.UpdatedObject::class.java)
    }

    val sheet = openSheet(postId, alice.id)
    // A double tap locks it once.
    viewWithText(sheet.binding.content, "Lock post")!!.performClick()
    // The second tap arrives before the first request is answered; the request count below
    // requires exactly one lock call.
    viewWithText(sheet.binding.content, "Lock post")!!.performClick()
    waitUntil { handedBack != null }
    assertEquals(1, app.standIn.requests.count { it.endsWith("/post/lock") })

    // The handed-back object carries the post id and the signed-in admin's id.
    assertEquals(ModActionResult.UpdatedObject.PostObject(postId, admin.id), handedBack)
    assertTrue(runBlocking { app.server.fetchPost(admin, Either.Left(postId), true) }.getOrThrow().postView.post.locked)
    waitUntil { !sheet.isAdded }

    // Featuring it goes the same way.
    viewWithText(openSheet(postId, alice.id).binding.content, "Feature post")!!.performClick()
    waitUntil { runBlocking { app.server.fetchPost(admin, Either.Left(postId), true) }.getOrThrow().postView.post.featuredCommunity }

    // The admin's own comment is distinguished from its sheet.
    waitUntil { app.navHost().childFragmentManager.fragments.none { it is ModActionsDialogFragment } }
    val commentId = runBlocking { app.server.createComment(admin, postId, "Speaking for the mods", null) }.getOrThrow().comment.id
    // The same destination, with `commentId` added, makes the sheet act on the comment.
    app.navigate(
        R.id.modActionsDialogFragment,
        bundleOf("postId" to postId, "commentId" to commentId, "personId" to admin.id, "instance" to app.standIn.origin()))
    val commentSheet = app.shown<ModActionsDialogFragment>()
    waitUntil { commentSheet.viewModel.state.value is ModCommentViewModel.State.Loaded }
    idle()
    viewWithText(commentSheet.binding.content, "Distinguish comment")!!.performClick()
    waitUntil {
      // Page 1 of 50 newest comments is enough here, since the post has only this one comment.
      runBlocking { app.server.fetchComments(admin, Either.Left(postId), com.quarerix.summit.api.dto.lemmy.CommentSortType.New, null, 1, 50, true) }
          .getOrThrow().single { it.comment.id == commentId }.comment.distinguished
    }
  }
}
