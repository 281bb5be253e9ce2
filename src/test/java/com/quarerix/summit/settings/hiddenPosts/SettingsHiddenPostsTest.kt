/*
 * Exercises the hidden posts settings. Posts are hidden through the HidePostsManager taken from
 * the app's Dagger component, and then the page, its list and its reset dialog are driven through
 * their views. Counts are read from that manager with runBlocking, so they show what the UI
 * removed. settle waits wherever the list or the count changes after a click.
 */
package com.quarerix.summit.settings.hiddenPosts

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.hidePosts.HidePostsManager
import com.quarerix.summit.settings.SettingsScreens
import com.quarerix.summit.settings.layOut
import com.quarerix.summit.settings.row
import com.quarerix.summit.settings.settle
import com.quarerix.summit.settings.shownAlert
import dagger.hilt.internal.GeneratedComponentManagerHolder
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.DaggerAppComponent

/** Settings -> Hidden posts: the hidden posts are listed, one can be unhidden, all can be reset. */
@RunWith(RobolectricTestRunner::class)
class SettingsHiddenPostsTest {
  private val screens = SettingsScreens()

  @After fun tearDown() = screens.stop()

  private fun openHiddenPostsSettings(vararg postIds: Int): Pair<SettingsHiddenPostsFragment, HidePostsManager> {
    val hub = screens.openSettings()
    // The manager comes from the app's own component graph, so posts hidden here appear on the
    // page.
    val component = (screens.activity.application as GeneratedComponentManagerHolder).generatedComponent() as DaggerAppComponent
    val manager = component.hidePostsManagerProvider.get()
    // Each id is hidden under the origin of screens.standIn; runBlocking waits for the suspend
    // calls before the page opens.
    runBlocking { postIds.forEach { manager.hidePost(it, screens.standIn.origin()) } }
    hub.binding.recyclerView.row("Hidden posts").performClick()
    val page = screens.current() as SettingsHiddenPostsFragment
    assertEquals(R.id.settingHiddenPostsFragment, screens.currentDestination())
    return Pair(page, manager)
  }

  /**
   * Reads the stored count synchronously, for use in settle conditions.
   */
  private fun count(manager: HidePostsManager): Long = runBlocking { manager.getHiddenPostsCount() }

  @Test
  fun hiddenPostsAreListedAndOneCanBeUnhidden() {
    // Hides 7 first and 9 second.
    val (page, manager) = openHiddenPostsSettings(7, 9)
    page.binding.recyclerView.row("View hidden posts").performClick()
    val list = screens.current() as HiddenPostsFragment
    assertEquals(R.id.hiddenPostsFragment, screens.currentDestination())

    val origin = screens.standIn.origin()
    // The list fills later, so settle waits until both rows are laid out.
    settle { list.binding.recyclerView.layOut().childCount == 2 }
    val first = list.binding.recyclerView.getChildAt(0)
    // The last hidden comes first.
    assertEquals("Post 9 on $origin", first.requireViewById<TextView>(R.id.title).text.toString())

    first.requireViewById<android.view.View>(R.id.remove).performClick()
    // Waits for both the store and the list to drop to one entry, which leaves post 7.
    settle { count(manager) == 1L && list.binding.recyclerView.layOut().childCount == 1 }
    assertEquals(
        "Post 7 on $origin",
        list.binding.recyclerView.getChildAt(0).requireViewById<TextView>(R.id.title).text.toString())

    // A tap opens the post: a page of the main screen, so the settings close (launchPage).
    list.binding.recyclerView.getChildAt(0).performClick()
    val pages = (screens.current() as com.quarerix.summit.main.MainFragment).pageNavController!!
    settle { pages.currentDestination?.id == R.id.postTabbedFragment }
    // The post page gets the tapped post's id as its "id" argument.
    assertEquals(7, pages.currentBackStackEntry!!.arguments!!.getInt("id"))
  }

  @Test
  fun resetAsksWithTheCountAndUnhidesEverything() {
    // With three posts hidden, the dialog must ask about 3.
    val (page, manager) = openHiddenPostsSettings(3, 4, 5)
    fun ask(): AlertDialog {
      page.binding.recyclerView.row("Reset hidden posts").performClick()
      val dialog = shownAlert(page, "reset_hidden_posts")
      assertEquals("Show the 3 hidden posts again?", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
      return dialog
    }
    // Cancel resets nothing: once the dialog is gone, asking again still counts 3.
    ask().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
    // executePendingTransactions applies the dismissal before the tag lookup, so the next ask()
    // does not find the old dialog.
    settle {
      page.childFragmentManager.executePendingTransactions()
      page.childFragmentManager.findFragmentByTag("reset_hidden_posts") == null
    }
    val dialog = ask()
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    // Confirming unhides all three; settle waits until the count reaches 0.
    settle { count(manager) == 0L }
  }
}
