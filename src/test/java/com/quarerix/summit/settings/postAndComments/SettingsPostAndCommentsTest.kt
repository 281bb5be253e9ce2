/*
 * Tests the Post and comments settings page and its Keyword filters list. The switch tests check
 * that a click writes only its own toggle, and that the page opened with an "account" argument
 * writes that account's preferences. The filter tests drive AddOrEditFilterDialogFragment to add,
 * edit and delete an entry, and check when its save button is enabled. The shared steps are
 * dialogOf, which finds the dialog by its tag after idle, and stored, which reads the filters back
 * under runBlocking.
 */
package com.quarerix.summit.settings.postAndComments

import androidx.core.os.bundleOf
import com.google.android.material.materialswitch.MaterialSwitch
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.filterLists.FilterEntry
import com.quarerix.summit.filterLists.FilterEntryOptions
import com.quarerix.summit.settings.SettingsScreens
import com.quarerix.summit.settings.postsFeed.AddOrEditFilterDialogFragment
import com.quarerix.summit.settings.postsFeed.SettingsFilterListFragment
import com.quarerix.summit.settings.row
import com.quarerix.summit.settings.settle
import com.quarerix.summit.settings.titles
import com.quarerix.summit.util.appComponent
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.LemmyStandIn

/**
 * Settings -> Post and comments: its switches are stored, and its comment filter lists keep
 * the filters added, changed and deleted through the filter dialog.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsPostAndCommentsTest {
  private val screens = SettingsScreens()

  @After fun tearDown() = screens.stop()

  private fun openPage(): SettingsPostAndCommentsFragment {
    // The hub row titled "Post and comments appearance" opens settingsPostAndCommentsFragment, as
    // the destination check confirms.
    screens.openSettings().binding.recyclerView.row("Post and comments appearance").performClick()
    assertEquals(R.id.settingsPostAndCommentsFragment, screens.currentDestination())
    return screens.current() as SettingsPostAndCommentsFragment
  }

  /**
   * The row's MaterialSwitch; the !! throws if the row has none.
   */
  private fun switch(page: SettingsPostAndCommentsFragment, title: String): MaterialSwitch =
      page.binding.recyclerView.row(title).findViewById(R.id.switch_view)!!

  @Test
  fun aFlippedOptionIsStoredAndShown() {
    val page = openPage()
    switch(page, "Post and comments option 78").performClick()
    switch(page, "Post and comments option 42").performClick()
    screens.idle()
    val preferences = screens.preferences
    assertTrue(preferences.postAndCommentsToggle78)
    assertTrue(preferences.postAndCommentsToggle42)
    // Option 97 is not clicked and stays false, so only the clicked toggles change.
    assertFalse(preferences.postAndCommentsToggle97)
    assertTrue(switch(page, "Post and comments option 78").isChecked)
    assertFalse(switch(page, "Post and comments option 97").isChecked)
  }

  @Test
  fun openedForAnAccountASwitchChangesThatAccountOnly() {
    // Opening the settings first starts the activity whose nav controller the navigate call below
    // needs.
    screens.openSettings()
    val alice = screens.account(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    // The "account" argument opens the page for that account.
    screens.activity.getNavController()!!.navigate(R.id.settingsPostAndCommentsFragment, bundleOf("account" to alice))
    val page = screens.current() as SettingsPostAndCommentsFragment
    switch(page, "Post and comments option 97").performClick()
    screens.idle()
    val repository = page.appComponent().preferencesRepositoryProvider.get()
    assertTrue(repository.getForAccount(alice).postAndCommentsToggle97)
    // The store read through screens.preferences keeps false for the same key.
    assertFalse(screens.preferences.postAndCommentsToggle97)
    assertTrue(switch(page, "Post and comments option 97").isChecked)

    // The app's own page, alice in use, shows the app's value, which it writes, not alice's over it.
    screens.signIn(alice)
    screens.activity.getNavController()!!.navigate(R.id.settingsPostAndCommentsFragment)
    assertFalse(switch(screens.current() as SettingsPostAndCommentsFragment, "Post and comments option 97").isChecked)
  }

  private fun openKeywordFilters(): SettingsFilterListFragment {
    openPage().binding.recyclerView.row("Keyword filters").performClick()
    assertEquals(R.id.settingsFilterListFragment, screens.currentDestination())
    return screens.current() as SettingsFilterListFragment
  }

  /**
   * Idle lets the click show the dialog; the cast fails if no fragment carries the tag.
   */
  private fun dialogOf(list: SettingsFilterListFragment): AddOrEditFilterDialogFragment {
    screens.idle()
    return list.childFragmentManager.findFragmentByTag("AddOrEditFilterDialogFragment") as AddOrEditFilterDialogFragment
  }

  private fun stored(list: SettingsFilterListFragment): List<FilterEntry> =
      runBlocking { list.appComponent().filterListsManagerProvider.get().getFilters() }

  @Test
  fun aKeywordFilterIsAddedChangedAndDeleted() {
    val list = openKeywordFilters()
    assertEquals("Keyword filters", list.binding.toolbar.title)

    list.binding.recyclerView.row("Add filter").performClick()
    val add = dialogOf(list)
    add.binding.filterEditText.setText("spoiler")
    add.binding.matchWholeWordCheckBox.isChecked = true
    add.binding.saveButton.performClick()
    settle { "spoiler" in list.binding.recyclerView.titles() }
    val entry = stored(list).single()
    // The id is copied from the stored entry, so only the other fields are compared, with
    // matchWholeWord carried in the options.
    assertEquals(FilterEntry(entry.id, 2, 1, "spoiler", false, FilterEntryOptions(matchWholeWord = true)), entry)

    // Clicking a filter's row opens the same dialog, filled with that filter's text for editing.
    list.binding.recyclerView.row("spoiler").performClick()
    val edit = dialogOf(list)
    assertEquals("spoiler", edit.binding.filterEditText.text.toString())
    edit.binding.filterEditText.setText("spoilers?")
    edit.binding.regexCheckBox.isChecked = true
    edit.binding.saveButton.performClick()
    settle { "spoilers?" in list.binding.recyclerView.titles() }
    // There is still a single entry with the same id, so the edit happened in place. With regex
    // on, the regex field is true and the options are null, so the whole-word choice is not kept.
    assertEquals(listOf(FilterEntry(entry.id, 2, 1, "spoilers?", true, null)), stored(list))

    list.binding.recyclerView.row("spoilers?").performClick()
    // Delete sits in the edit dialog that the row click opens.
    dialogOf(list).binding.deleteButton.performClick()
    settle { "spoilers?" !in list.binding.recyclerView.titles() }
    assertTrue(stored(list).isEmpty())
  }

  @Test
  fun aBrokenRegexOrABlankFilterCannotBeSaved() {
    val list = openKeywordFilters()
    list.binding.recyclerView.row("Add filter").performClick()
    val dialog = dialogOf(list)
    val b = dialog.binding
    // Blank text cannot be saved.
    assertFalse(b.saveButton.isEnabled)
    b.filterEditText.setText("bot[0-9")
    // As plain text, the unbalanced bracket is allowed.
    assertTrue(b.saveButton.isEnabled)
    b.regexCheckBox.isChecked = true
    // With regex checked, the same text does not compile. Save is then disabled, the field shows
    // an error and whole-word matching is disabled.
    assertFalse(b.saveButton.isEnabled)
    assertNotNull(b.filterEditText.error)
    assertFalse(b.matchWholeWordCheckBox.isEnabled)
    b.filterEditText.setText("bot[0-9]+")
    assertTrue(b.saveButton.isEnabled)
  }

  /** A filter is stored trimmed: the regex `bot\ ` compiles, `bot\` (what would be stored) does not. */
  @Test
  fun aRegexThatBreaksOnceTrimmedCannotBeSaved() {
    val list = openKeywordFilters()
    list.binding.recyclerView.row("Add filter").performClick()
    val b = dialogOf(list).binding
    b.regexCheckBox.isChecked = true
    // The Kotlin literal ends in a backslash and a space, and the space is what trimming removes.
    b.filterEditText.setText("bot\\ ")
    assertFalse(b.saveButton.isEnabled)
  }
}
