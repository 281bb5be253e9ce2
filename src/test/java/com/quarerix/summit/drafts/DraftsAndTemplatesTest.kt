/*
 * Drives the app through PeopleAppDriver to the drafts and templates screen and checks its two
 * tabs against what is stored. openScreen taps the You screen's button and waits for the tabbed
 * fragment. page selects a tab and fetches the child fragment tagged "f" plus its position. titles
 * reads the title views of the laid-out rows. Each test starts the app and signs in before opening
 * the screen, then acts through the UI and checks both the list and the template or drafts
 * manager, waiting with waitUntil wherever loading or storing runs asynchronously.
 */
package com.quarerix.summit.drafts

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.quarerix.summit.drafts.drafts.DraftsFragment
import com.quarerix.summit.drafts.templates.PostAndCommentTemplatesFragment
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.createOrEditPost.AddOrEditPostFragment
import com.quarerix.summit.main.MainFragment
import com.quarerix.summit.main.waitUntil
import com.quarerix.summit.people.PeopleAppDriver
import com.quarerix.summit.search.rowsOf
import com.quarerix.summit.search.shownTexts
import com.quarerix.summit.templates.db.TemplateData
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import standin.LemmyStandIn

/** The drafts and templates screen, opened from the You screen, lists and deletes drafts and adds templates. */
@RunWith(RobolectricTestRunner::class)
class DraftsAndTemplatesTest {
  /**
   * A new driver is created in setUp and stopped in tearDown, so no app state carries from one
   * test to the next.
   */
  private lateinit var app: PeopleAppDriver

  @Before fun setUp() { app = PeopleAppDriver() }

  @After fun tearDown() { app.stop() }

  /** Opens the screen as the user does: the You screen's Drafts and templates button. */
  private fun openScreen(): DraftsAndTemplatesTabbedFragment {
    app.openYou().binding.draftsAndTemplatesButton.performClick()
    // The wait covers both checks because the tabbed fragment can be current before it has
    // resumed, and its binding and toolbar are read right after.
    waitUntil { app.currentPage().let { it is DraftsAndTemplatesTabbedFragment && it.isResumed } }
    val screen = app.currentPage() as DraftsAndTemplatesTabbedFragment
    // The toolbar title confirms that the tap reached this screen and not some other page.
    assertEquals(screen.getString(R.string.drafts_and_templates), screen.binding.toolbar.title)
    return screen
  }

  /**
   * The cast to T is unchecked. If the caller asks for the wrong fragment type for a position, the
   * failure shows only where the result is used; for example, position 1 must be read as
   * PostAndCommentTemplatesFragment.
   */
  @Suppress("UNCHECKED_CAST")
  private fun <T : Fragment> page(screen: DraftsAndTemplatesTabbedFragment, position: Int): T {
    screen.binding.tabLayout.getTabAt(position)!!.select()
    // Selecting a tab does not bring its page up at once. The test waits until the fragment tagged
    // "f" plus the position has resumed, which is "f1" for position 1.
    waitUntil { screen.childFragmentManager.findFragmentByTag("f$position")?.isResumed == true }
    return screen.childFragmentManager.findFragmentByTag("f$position") as T
  }

  /**
   * Rows without an R.id.title view are skipped by mapNotNull. A list whose rows all lack one
   * gives an empty result.
   */
  private fun titles(list: RecyclerView) = rowsOf(list).mapNotNull { it.findViewById<TextView>(R.id.title)?.text?.toString() }

  @Test
  fun aPostTemplateAddedOnTheTemplatesTabIsListed() {
    app.start()
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    val templates: PostAndCommentTemplatesFragment = page(openScreen(), 1)
    templates.binding.addButton.performClick()
    // The add button opens a popup menu. ShadowPopupMenu returns the last popup shown, and its
    // listener is called directly with the chosen item instead of tapping the menu on screen.
    val popup = ShadowPopupMenu.getLatestPopupMenu()
    shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.new_post_template))
    templates.childFragmentManager.executePendingTransactions()
    // The editor is a child of the templates page, so it is found in that page's child manager
    // once the pending transaction has run.
    val editor = templates.childFragmentManager.findFragmentByTag("AddOrEditPostTemplateFragment")!!.requireView()
    editor.requireViewById<EditText>(R.id.title_edit_text).setText("Weekly thread")
    editor.requireViewById<View>(R.id.save_template_button).performClick()

    // Saving is asynchronous, so the list is polled until it holds exactly the new title.
    waitUntil { titles(templates.binding.recyclerView) == listOf("Weekly thread") }

    // A tap opens the template in its editor, where it is changed.
    rowsOf(templates.binding.recyclerView).single().performClick()
    // The tapped row's editor is added through the same child manager, so its transaction is
    // flushed before the lookup.
    templates.childFragmentManager.executePendingTransactions()
    val edit = templates.childFragmentManager.findFragmentByTag("AddOrEditPostTemplateFragment")!!.requireView()
    val title = edit.requireViewById<EditText>(R.id.title_edit_text)
    // The stored template reaches the reopened editor asynchronously, so the test waits for the
    // old title before typing the new one.
    waitUntil { title.text.toString() == "Weekly thread" }
    title.setText("Monthly thread")
    edit.requireViewById<View>(R.id.save_template_button).performClick()
    waitUntil { titles(templates.binding.recyclerView) == listOf("Monthly thread") }
    // Kind 2 holds the post templates. Reading storage directly means the list's text alone cannot
    // make the test pass.
    val stored = runBlocking { app.component().templateManagerProvider.get().getTemplates(2) }
    assertEquals("Monthly thread", (stored.single().data as TemplateData.PostTemplateData).title)

    // Its row's delete button deletes it.
    rowsOf(templates.binding.recyclerView).single().requireViewById<View>(R.id.delete).performClick()
    // Deletion is checked in storage, polling until no kind 2 template remains.
    waitUntil { runBlocking { app.component().templateManagerProvider.get().getTemplates(2) }.isEmpty() }
  }

  /** A second tap on save, while the first is still storing, keeps one template of each kind. */
  @Test
  fun aSecondTapOnSaveKeepsOneTemplate() {
    app.start()
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    val templates: PostAndCommentTemplatesFragment = page(openScreen(), 1)
    // The same steps run once for a post template and once for a comment template. Each triple
    // names the menu item, the editor's fragment tag and the text field to fill.
    for ((item, tag, field) in listOf(
        Triple(R.id.new_post_template, "AddOrEditPostTemplateFragment", R.id.title_edit_text),
        Triple(R.id.new_comment_template, "AddOrEditCommentTemplateFragment", R.id.content_edit_text))) {
      templates.binding.addButton.performClick()
      val popup = ShadowPopupMenu.getLatestPopupMenu()
      shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(item))
      templates.childFragmentManager.executePendingTransactions()
      val editor = templates.childFragmentManager.findFragmentByTag(tag)!!.requireView()
      editor.requireViewById<EditText>(field).setText("Weekly thread")
      val save = editor.requireViewById<View>(R.id.save_template_button)
      // The second tap is made only if the first left the button enabled, so the test covers both
      // a disabled button and an ignored repeat.
      repeat(2) { if (save.isEnabled) save.performClick() }
      // The editor leaving the child manager marks this kind as done before the next kind starts.
      waitUntil { templates.childFragmentManager.findFragmentByTag(tag) == null }
    }
    val manager = app.component().templateManagerProvider.get()
    // The test waits until both saves have landed, a post template under kind 2 and a comment
    // template under kind 3. A duplicate would raise the sum to 3 or 4.
    waitUntil { runBlocking { manager.getTemplates(2).size + manager.getTemplates(3).size } >= 2 }
    // Idling runs any work still queued on the main thread before the counts are compared, so a
    // late duplicate shows as 2 for one kind instead of 1.
    org.robolectric.shadows.ShadowLooper.idleMainLooper()
    assertEquals(listOf(1, 1), runBlocking { listOf(manager.getTemplates(2).size, manager.getTemplates(3).size) })
  }

  @Test
  fun aSavedDraftIsListedAndDeletedWithAllTheDrafts() {
    app.start()
    val account = app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    val draftsManager = app.component().draftsManagerProvider.get()
    // The post draft belongs to the signed-in account. It is saved through the manager with id 0,
    // which stores a new draft, and kind 1, so it is already stored when the screen opens.
    val draft = DraftData.PostDraftData(null, "Drafted title", "Drafted body", null, false, null, account.id, account.instance)
    runBlocking { draftsManager.saveDraft(0L, 1, draft, account.id, account.instance) }
    val screen = openScreen()
    val drafts: DraftsFragment = page(screen, 0)
    waitUntil { titles(drafts.binding.recyclerView) == listOf("Drafted title") }

    // Delete all sits in the tabbed screen's toolbar, but its confirmation is shown by the drafts
    // page. The alert is therefore looked up in that page's child manager under
    // "delete_all_drafts".
    screen.binding.toolbar.menu.performIdentifierAction(R.id.delete_all, 0)
    drafts.childFragmentManager.executePendingTransactions()
    val alert = drafts.childFragmentManager.findFragmentByTag("delete_all_drafts") as DialogFragment
    (alert.requireDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    // Once emptied, the list shows one "No drafts" text instead of rows. Storage is then checked
    // to be empty as well.
    waitUntil { shownTexts(drafts.binding.recyclerView.also { rowsOf(it) }) == listOf("No drafts") }
    assertEquals(0, runBlocking { draftsManager.getAllDrafts() }.size)
  }

  @Test
  fun aPostDraftTappedOpensInThePostEditor() {
    app.start()
    val account = app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    val draft = DraftData.PostDraftData(null, "Drafted title", "Drafted body", null, false, null, account.id, account.instance)
    runBlocking { app.component().draftsManagerProvider.get().saveDraft(0L, 1, draft, account.id, account.instance) }
    val drafts: DraftsFragment = page(openScreen(), 0)
    waitUntil { titles(drafts.binding.recyclerView) == listOf("Drafted title") }

    // Tapping the draft leaves the tabbed screen. The post editor opens inside MainFragment's
    // main_container host, so the test follows the child managers down to its primary navigation
    // fragment.
    rowsOf(drafts.binding.recyclerView).first().performClick()
    waitUntil { app.currentPage() is MainFragment }
    val pages = (app.currentPage() as MainFragment).childFragmentManager.findFragmentById(R.id.main_container)!!.childFragmentManager
    waitUntil { (pages.primaryNavigationFragment as? AddOrEditPostFragment)?.isResumed == true }
    val editor = pages.primaryNavigationFragment as AddOrEditPostFragment
    // The form is filled from the draft asynchronously, so the test waits for the title before
    // comparing the body.
    waitUntil { editor.binding.titleEditText.text.toString() == "Drafted title" }
    assertEquals("Drafted body", editor.binding.bodyEditText.text.toString())
  }
}
