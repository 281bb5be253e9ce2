/*
 * Drives the user-tags settings page end to end under Robolectric: each test opens it through the
 * settings hub, fills the add/edit dialog's fields, taps Save, waits for the list to show the
 * result and then checks the stored rows through the app's UserTagsManager. The helpers are called
 * in a fixed order: openUserTags gives the page, addEditor or a row tap opens the dialog from it,
 * and editor waits until the dialog's binding is available before a test writes to its fields. The
 * last test calls the companion actorIdOf directly, without any screen.
 */
package com.quarerix.summit.lemmy.userTags

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.settings.SettingsScreens
import com.quarerix.summit.settings.layOut
import com.quarerix.summit.settings.row
import com.quarerix.summit.settings.settle
import com.quarerix.summit.settings.shownAlert
import com.quarerix.summit.settings.titles
import dagger.hilt.internal.GeneratedComponentManagerHolder
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.DaggerAppComponent

/** Settings -> User tags: a tag is added to a person, edited and deleted, kept in the user_tags table. */
@RunWith(RobolectricTestRunner::class)
class UserTagsTest {
  /**
   * JUnit builds a new instance for each test, so every test gets its own SettingsScreens, stopped
   * again in tearDown.
   */
  private val screens = SettingsScreens()

  @After fun tearDown() = screens.stop()

  /**
   * Reaches the store through the application's generated component, so assertions read what was
   * persisted instead of what the list shows.
   */
  private fun store(): UserTagsManager =
      ((screens.activity.application as GeneratedComponentManagerHolder).generatedComponent() as DaggerAppComponent)
          .userTagsStoreProvider.get()

  private fun openUserTags(): UserTagsFragment {
    val hub = screens.openSettings()
    hub.binding.recyclerView.row("User tags").performClick()
    // Asserting the destination first makes a tap that leads elsewhere fail here rather than at
    // the cast below.
    assertEquals(R.id.userTagsFragment, screens.currentDestination())
    return screens.current() as UserTagsFragment
  }

  /** The editor of a new tag, opened from the page's menu. */
  private fun addEditor(page: UserTagsFragment): AddOrEditUserTagDialogFragment {
    val menu = page.binding.toolbar.menu as MenuBuilder
    // Fires the first toolbar item directly; the test relies on it being the one that opens an
    // empty editor.
    menu.performItemAction(menu.getItem(0), 0)
    return editor(page)
  }

  private fun editor(page: UserTagsFragment): AddOrEditUserTagDialogFragment {
    var dialog: AddOrEditUserTagDialogFragment? = null
    settle {
      // Committing pending transactions inside the check lets a just-requested dialog be found in
      // the same pass; the check passes only once the dialog's binding is available, so callers
      // can write to its fields.
      page.childFragmentManager.executePendingTransactions()
      dialog = page.childFragmentManager.findFragmentByTag("AddOrEditUserTagDialogFragment") as AddOrEditUserTagDialogFragment?
      dialog?.isBindingAvailable() == true
    }
    return dialog!!
  }

  @Test
  fun aTagIsAddedEditedAndDeleted() {
    val page = openUserTags()
    val origin = screens.standIn.origin()

    val add = addEditor(page)
    add.binding.personEditText.setText("alice@$origin")
    add.binding.tagNameEditText.setText("Friend")
    add.binding.fillColorEditText.setText("#FFEB3B")
    add.binding.saveButton.performClick()
    settle { page.binding.recyclerView.layOut().titles() == listOf("Friend") }
    // A name@instance entry becomes instance + "/u/" + name, so alice at the server's origin is
    // stored under origin/u/alice.
    val actorId = "$origin/u/alice"
    assertEquals(actorId, page.binding.recyclerView.getChildAt(0).requireViewById<TextView>(R.id.person).text.toString())
    // Light fills get dark text.
    assertEquals(0xFF000000.toInt(), page.binding.recyclerView.row("Friend").requireViewById<TextView>(R.id.title).currentTextColor)

    page.binding.recyclerView.row("Friend").performClick()
    val edit = editor(page)
    // In edit mode the person field is disabled, so the tag's key cannot change, while the saved
    // fill colour comes back as entered.
    assertEquals(false, edit.binding.personEditText.isEnabled)
    assertEquals("#FFEB3B", edit.binding.fillColorEditText.text.toString())
    edit.binding.tagNameEditText.setText("Good friend")
    edit.binding.saveButton.performClick()
    settle { page.binding.recyclerView.layOut().titles() == listOf("Good friend") }
    // The lookup uses the upper-cased actor id and still finds the tag, so the test expects the
    // store to match ids regardless of letter case.
    assertEquals("Good friend", runBlocking { store().getUserTag(actorId.uppercase()) }!!.name)

    page.binding.recyclerView.row("Good friend").requireViewById<android.view.View>(R.id.remove).performClick()
    // The confirmation is found by its fragment tag, and its message quotes the current name, not
    // the one first saved.
    val dialog = shownAlert(page, "delete_user_tag")
    assertEquals("Delete the tag \"Good friend\"?", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    settle { page.binding.recyclerView.layOut().childCount == 0 }
    // An empty list is not enough: the stored tag must be gone too.
    assertNull(runBlocking { store().getUserTag(actorId) })
  }

  @Test
  fun aSecondTapOnSaveKeepsOneTag() {
    val page = openUserTags()
    val add = addEditor(page)
    add.binding.personEditText.setText("alice@${screens.standIn.origin()}")
    add.binding.tagNameEditText.setText("Friend")
    // The second tap happens only if Save is still enabled; either way exactly one tag may end up
    // stored.
    repeat(2) { if (add.binding.saveButton.isEnabled) add.binding.saveButton.performClick() }
    settle { page.binding.recyclerView.layOut().titles().isNotEmpty() }
    // Idling lets any save started by the second tap finish before the store is counted.
    screens.idle()
    assertEquals(listOf("Friend"), runBlocking { store().getAllUserTags() }.map { it.name })
  }

  @Test
  fun anInvalidPersonOrColourIsNotSaved() {
    val page = openUserTags()
    val add = addEditor(page)
    // A bare name without an instance cannot become an actor id; below, an empty fill colour is
    // rejected with the same message as a malformed border colour.
    add.binding.personEditText.setText("alice")
    add.binding.tagNameEditText.setText("Friend")
    add.binding.borderColorEditText.setText("blue-ish")
    add.binding.fillColorEditText.setText("")
    add.binding.saveButton.performClick()
    screens.idle()
    assertEquals("Enter name@instance or the person's profile link.", add.binding.personEditText.error.toString())
    assertEquals("Enter a colour such as #2196F3.", add.binding.borderColorEditText.error.toString())
    assertEquals("Enter a colour such as #2196F3.", add.binding.fillColorEditText.error.toString())
    // Any invalid field blocks the whole save, so the store stays empty.
    assertEquals(emptyList<UserTag>(), runBlocking { store().getAllUserTags() })
  }

  @Test
  fun peopleAreNamedByNameAndInstanceOrByProfileLink() {
    // A leading @ is dropped and an instance without a scheme gets https.
    assertEquals("https://lemmy.ml/u/bob", AddOrEditUserTagDialogFragment.actorIdOf("@bob@lemmy.ml"))
    // A given scheme and port are kept, and the instance's trailing slash is dropped before /u/ is
    // appended.
    assertEquals("http://127.0.0.1:8080/u/bob", AddOrEditUserTagDialogFragment.actorIdOf("bob@http://127.0.0.1:8080/"))
    // A profile link is trimmed of surrounding spaces.
    assertEquals("https://lemmy.ml/u/bob", AddOrEditUserTagDialogFragment.actorIdOf(" https://lemmy.ml/u/bob "))
    // A trailing slash after the name is dropped.
    assertEquals("https://lemmy.ml/u/bob", AddOrEditUserTagDialogFragment.actorIdOf("https://lemmy.ml/u/bob/"))
    // A name with no instance, or with nothing after the @, yields null.
    assertNull(AddOrEditUserTagDialogFragment.actorIdOf("bob"))
    assertNull(AddOrEditUserTagDialogFragment.actorIdOf("bob@"))
  }
}
