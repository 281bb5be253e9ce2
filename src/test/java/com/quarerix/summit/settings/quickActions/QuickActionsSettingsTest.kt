/*
 * Tests the quick action settings end to end on a PostsAppDriver. Each test opens a quick action
 * page through the post and comments settings and reorders its rows with finger-like drags on
 * their handles. It then reads the result back three ways: the list's row texts, the settings
 * stored in the app component's preferences, and the action buttons that a post page then shows.
 * Rows above "Hidden actions" are the shown actions, in order, and rows below it are hidden. start
 * must run before any navigation, and stop runs after each test.
 */
package com.quarerix.summit.settings.quickActions

import android.content.DialogInterface
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.quarerix.summit.alert.AlertDialogFragment
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.PostsAppDriver
import com.quarerix.summit.lemmy.post.PostViewModel
import com.quarerix.summit.main.waitUntil
import com.quarerix.summit.preferences.CommentQuickActionsSettings
import com.quarerix.summit.preferences.PostQuickActionsSettings
import com.quarerix.summit.settings.QuickActionsFragment
import com.quarerix.summit.settings.layOut
import com.quarerix.summit.settings.postAndComments.SettingsPostAndCommentsFragment
import com.quarerix.summit.settings.row
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.LemmyStandIn
import unnamed.PostActionsBinding
import unnamed.PostCommentItemBinding
import unnamed.PostHeaderItemBinding

/**
 * The post and comment quick action pages, opened from the post and comments settings,
 * store the actions dragged into order (or below "Hidden actions"), and the post page shows them
 * so; their reset puts the defaults back.
 */
@RunWith(RobolectricTestRunner::class)
class QuickActionsSettingsTest {
  private lateinit var app: PostsAppDriver

  @Before fun setUp() { app = PostsAppDriver() }

  @After fun tearDown() { app.stop() }

  /**
   * Runs every task now pending on the main looper; the back presses and drags post work that only
   * happens here.
   */
  private fun idle() = shadowOf(Looper.getMainLooper()).idle()

  /** Opens the post and comments settings, then its row titled [row]. */
  private fun openQuickActions(row: String): QuickActionsFragment {
    app.navHost().navController.navigate(R.id.settingsPostAndCommentsFragment)
    // The wait needs the settings page resumed, not just current, before its list is touched.
    waitUntil { app.currentScreen().let { it is SettingsPostAndCommentsFragment && it.isResumed } }
    (app.currentScreen() as SettingsPostAndCommentsFragment).binding.recyclerView.row(row).performClick()
    waitUntil { app.currentScreen().let { it is QuickActionsFragment && it.isResumed } }
    return app.currentScreen() as QuickActionsFragment
  }

  /**
   * Lays the list out first so its children match the adapter; a row with no child of id text is
   * read as a TextView itself.
   */
  private fun texts(list: RecyclerView): List<String> {
    list.layOut()
    return (0 until list.childCount).map {
      val child = list.getChildAt(it)
      (child.findViewById<TextView>(R.id.text) ?: child as TextView).text.toString()
    }
  }

  /**
   * Builds one touch event at the current uptime, with no modifier state, and sends it straight to
   * the list; recycle returns it to the pool obtain drew it from.
   */
  private fun touch(list: RecyclerView, action: Int, x: Float, y: Float) {
    val now = SystemClock.uptimeMillis()
    val event = MotionEvent.obtain(now, now, action, x, y, 0)
    list.dispatchTouchEvent(event)
    event.recycle()
  }

  /** Drags the row at [from] by its handle onto the row at [to], as a finger does. */
  private fun drag(list: RecyclerView, from: Int, to: Int) {
    list.layOut()
    val row: View = list.getChildAt(from)
    val handle = row.findViewById<View>(R.id.handle)!!
    // x and y are the handle's centre in list coordinates: the row's offset plus the handle's
    // offset within the row.
    val x = (row.left + handle.left + handle.width / 2).toFloat()
    var y = (row.top + handle.top + handle.height / 2).toFloat()
    val target: View = list.getChildAt(to)
    // The finger ends half a row past the target's centre, on its far side. For example, with the
    // target's top at 200 and a height of 100, a downward drag ends at 200 + 50 + 50 = 300, its
    // bottom edge, and an upward one ends at 200, its top edge.
    val endY = (target.top + target.height / 2 + (if (to > from) target.height / 2 else -target.height / 2)).toFloat()
    touch(list, MotionEvent.ACTION_DOWN, x, y)
    // Moves 4 pixels at a time, laying out after each move so rows already swapped take their new
    // places; y may pass endY by less than 4 before the loop stops.
    val step = if (endY > y) 4f else -4f
    while ((step > 0 && y < endY) || (step < 0 && y > endY)) {
      y += step
      touch(list, MotionEvent.ACTION_MOVE, x, y)
      list.layOut()
    }
    touch(list, MotionEvent.ACTION_UP, x, y)
    // The looper runs only once the finger is up: while a row is dragged, the list's edge
    // scrolling posts itself again at every frame.
    idle()
    list.layOut()
  }

  /** The actions [b] shows, in order: the names of its visible buttons and "score". */
  private fun shownActions(b: PostActionsBinding): List<String> =
      (0 until b.root.childCount)
          .map { b.root.getChildAt(it) }
          .filter { it.visibility == View.VISIBLE && it !== b.info }
          .map { if (it === b.score) "score" else (it as TextView).text.toString() }

  @Test
  fun postActionsArrangedInTheSettingsShowSoOnThePostPage() {
    app.start()
    val page = openQuickActions("Post quick actions")
    val list = page.binding.recyclerView
    // The defaults before any drag: all three actions are shown, with the header last.
    assertEquals(listOf("Upvote", "Downvote", "Save", "Hidden actions"), texts(list))

    // Save goes from 2 to 0, giving Save, Upvote, Downvote, Hidden actions; Downvote, now at 2,
    // then goes to 3, below the header, which hides it.
    drag(list, 2, 0)
    drag(list, 2, 3)
    assertEquals(listOf("Save", "Upvote", "Hidden actions", "Downvote"), texts(list))
    // The stored settings hold only the shown actions, in their order; Downvote is absent because
    // it is hidden.
    val preferences = app.component().appPreferencesProvider.get()
    assertEquals(
        PostQuickActionsSettings(listOf(PostQuickActionsSettings.SAVE, PostQuickActionsSettings.UPVOTE)),
        preferences.postQuickActionsSettings)

    // Two back presses leave the quick action page and then the post and comments settings; idle
    // lets the navigation finish before the feed is read.
    app.activity.onBackPressedDispatcher.onBackPressed()
    app.activity.onBackPressedDispatcher.onBackPressed()
    idle()
    val postId = app.firstFeedPostId()
    val post = app.openPost(postId)
    // Waits for the post to load and for its list to lay out at least one row.
    waitUntil {
      post.viewModel.postState.value is PostViewModel.PostState.Loaded &&
          post.binding.recyclerView.layOut().childCount > 0
    }
    // Row 0 of the post page's list is the post header.
    val header = PostHeaderItemBinding.bind(post.binding.recyclerView.getChildAt(0))
    // Downvote is gone, and the score follows the two shown actions in their stored order.
    assertEquals(listOf("Save", "Upvote", "score"), shownActions(header.postActions))
  }

  @Test
  fun hiddenCommentActionsLeaveTheCommentsOfThePostPage() {
    app.start()
    // The comment is made on the server before the page opens, so the post page has a comment row
    // to check.
    val alice = app.account(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    val postId = app.firstFeedPostId()
    runBlocking { app.server.createComment(alice, postId, "A comment", null) }.getOrThrow()
    val page = openQuickActions("Comment quick actions")
    val list = page.binding.recyclerView
    assertEquals(listOf("Upvote", "Downvote", "Save", "Hidden actions"), texts(list))

    // Save, then Downvote, go below the header: both are hidden.
    drag(list, 2, 3)
    // After the first drag the list is Upvote, Downvote, Hidden actions, Save; Downvote, at 1,
    // then goes to 2, just below the header.
    drag(list, 1, 2)
    assertEquals(listOf("Upvote", "Hidden actions", "Downvote", "Save"), texts(list))
    // Only Upvote is left among the shown comment actions.
    assertEquals(
        CommentQuickActionsSettings(listOf(CommentQuickActionsSettings.UPVOTE)),
        app.component().appPreferencesProvider.get().commentQuickActionsSettings)

    app.activity.onBackPressedDispatcher.onBackPressed()
    app.activity.onBackPressedDispatcher.onBackPressed()
    idle()
    val post = app.openPost(postId)
    waitUntil {
      val state = post.viewModel.postState.value
      // Comments load after the post, so the wait also needs them done and a second row laid out
      // before row 1 is read.
      state is PostViewModel.PostState.Loaded && !state.data.commentsLoading &&
          post.binding.recyclerView.layOut().childCount > 1
    }
    // Row 1 is the one comment made above.
    val comment = PostCommentItemBinding.bind(post.binding.recyclerView.getChildAt(1))
    assertEquals(listOf("Upvote", "score"), shownActions(comment.commentActions))
    // The post keeps its own actions.
    val header = PostHeaderItemBinding.bind(post.binding.recyclerView.getChildAt(0))
    // The post settings were left alone, so the header still shows all three actions.
    assertEquals(listOf("Upvote", "score", "Downvote", "Save"), shownActions(header.postActions))
  }

  @Test
  fun resetPutsTheDefaultActionsBackOnceConfirmed() {
    app.start()
    val page = openQuickActions("Post quick actions")
    val list = page.binding.recyclerView
    // Save goes below the header, so a reset has something to undo.
    drag(list, 2, 3)
    assertEquals(listOf("Upvote", "Downvote", "Hidden actions", "Save"), texts(list))

    // The reset asks first: the menu action adds an AlertDialogFragment to the page's child
    // manager, and executePendingTransactions commits it at once so that single() finds it.
    page.binding.toolbar.menu.performIdentifierAction(R.id.reset_settings, 0)
    page.childFragmentManager.executePendingTransactions()
    val alert = page.childFragmentManager.fragments.filterIsInstance<AlertDialogFragment>().single()
    (alert.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    // The list changes only after the confirm has been handled, so the test waits for its texts
    // instead of asserting at once.
    waitUntil { texts(list) == listOf("Upvote", "Downvote", "Save", "Hidden actions") }
    // A default-constructed settings value is what the reset stores.
    assertEquals(PostQuickActionsSettings(), app.component().appPreferencesProvider.get().postQuickActionsSettings)
  }
}
