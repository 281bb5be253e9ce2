/*
 * Exercises the account's settings on the server through PeopleAppDriver and its server client.
 * Tests sign in, open the page from the You screen's web settings button, and wait until its view
 * model reports Loaded. They then edit fields, use the language dialog, save from the toolbar, and
 * read the result back with fetchSite. Other tests check what outlives a recreation, a trip to
 * another nav bar screen, a switch of account and a password change. Each step that starts
 * asynchronous work is followed by a waitUntil on a visible or stored effect.
 */
package com.quarerix.summit.settings.webSettings

import android.view.View
import android.widget.CheckBox
import com.quarerix.summit.account.Account
import com.quarerix.summit.api.dto.lemmy.SaveUserSettings
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.languageSelect.LanguageSelectDialogFragment
import com.quarerix.summit.main.waitUntil
import com.quarerix.summit.people.PeopleAppDriver
import com.quarerix.summit.search.rowsOf
import com.quarerix.summit.settings.webSettings.changePassword.ChangePasswordDialogFragment
import com.quarerix.summit.settings.webSettings.changePassword.ChangePasswordViewModel
import com.quarerix.summit.you.YouFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.LemmyStandIn

/**
 * The account's settings on the server, opened from the You screen: the languages
 * dialog picks the languages it reads, save sends them, and the page opens the change password
 * dialog.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsWebTest {
  private lateinit var app: PeopleAppDriver

  @Before fun setUp() { app = PeopleAppDriver() }

  @After fun tearDown() { app.stop() }

  private fun openPage(): SettingsWebFragment {
    val you = app.openYou()
    // The button is polled because it is not visible until the You screen has what it needs to
    // show it.
    waitUntil { you.binding.webSettingsButton.visibility == View.VISIBLE }
    you.binding.webSettingsButton.performClick()
    waitUntil { (app.currentPage() as? SettingsWebFragment)?.isResumed == true }
    val page = app.currentPage() as SettingsWebFragment
    // The page is returned only once its settings are loaded, so callers can read and fill its
    // fields at once.
    waitUntil { page.viewModel.loadState.value is WebSettingsViewModel.LoadState.Loaded }
    return page
  }

  /**
   * The dialog is found by tag in the page's child manager, so it is the one this page shows.
   */
  private fun openLanguages(page: SettingsWebFragment): LanguageSelectDialogFragment {
    page.binding.languagesRow.performClick()
    waitUntil {
      (page.childFragmentManager.findFragmentByTag("LanguageSelectDialogFragment") as? LanguageSelectDialogFragment)
          ?.isResumed == true
    }
    return page.childFragmentManager.findFragmentByTag("LanguageSelectDialogFragment") as LanguageSelectDialogFragment
  }

  /**
   * Each language row is a CheckBox whose text is the language name.
   */
  private fun rowTexts(dialog: LanguageSelectDialogFragment): List<String> =
      rowsOf(dialog.binding.recyclerView).map { (it as CheckBox).text.toString() }

  /** A name typed and a language ticked, not saved yet, stay when the page is made again (rotation). */
  @Test
  fun anUnsavedNameAndLanguageTickStayAfterRotation() {
    app.start()
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    val page = openPage()
    page.binding.displayNameEditText.setText("Alice A.")
    // Row 1 is the first row after Undetermined; neither this tick nor the name is saved.
    rowsOf(openLanguages(page).binding.recyclerView)[1].performClick()

    // Recreates the activity, so the page and its dialog are made again from saved state.
    app.recreate()
    waitUntil { (app.currentPage() as? SettingsWebFragment)?.isResumed == true }
    val again = app.currentPage() as SettingsWebFragment
    assertEquals("Alice A.", again.binding.displayNameEditText.text.toString())
    // The fragment manager restores the dialog under the same tag, with its selection.
    val dialog = again.childFragmentManager.findFragmentByTag("LanguageSelectDialogFragment") as LanguageSelectDialogFragment
    assertEquals(setOf(37), dialog.adapter.selectedIds)
    // Only row 1 is still checked, matching the one selected id.
    assertEquals(listOf(false, true, false, false), rowsOf(dialog.binding.recyclerView).map { (it as CheckBox).isChecked })
  }

  /**
   * A name typed, not saved yet, stays when the page shows again, back from a screen of the nav bar;
   * once another account is in use, the page shows that account's settings.
   */
  @Test
  fun anUnsavedNameStaysBackFromTheSettings() {
    app.start()
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    val page = openPage()
    page.binding.displayNameEditText.setText("Alice A.")
    // The settings item of the nav bar takes the web settings page off the top; back brings back
    // the same page object, which the test keeps using.
    app.activity.binding.navBarContainer.findViewById<View>(R.id.settingsFragment)!!.performClick()
    waitUntil { app.currentPage() !is SettingsWebFragment }

    app.activity.onBackPressedDispatcher.onBackPressed()
    waitUntil { page.isResumed && page.viewModel.loadState.value is WebSettingsViewModel.LoadState.Loaded }
    assertEquals("Alice A.", page.binding.displayNameEditText.text.toString())

    // Signing in as the admin from the You screen switches the current account before back returns
    // to the page.
    app.openYou()
    app.signIn(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    app.activity.onBackPressedDispatcher.onBackPressed()
    waitUntil {
      page.isResumed &&
          (page.viewModel.loadState.value as? WebSettingsViewModel.LoadState.Loaded)?.settings?.account?.name == LemmyStandIn.ADMIN_NAME
    }
    // The admin's settings carry no display name, so the unsaved name typed for the first account
    // is gone.
    assertEquals("", page.binding.displayNameEditText.text.toString())
  }

  @Test
  fun languagesAndNameChosenOnThePageAreSavedOnTheServer() {
    app.start()
    val account = app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    val page = openPage()
    // The account starts with no discussion languages, so the page shows the empty text.
    assertEquals(page.getString(R.string.web_settings_no_languages), page.binding.languagesText.text.toString())
    page.binding.displayNameEditText.setText("Alice A.")

    val dialog = openLanguages(page)
    // The dialog lists Undetermined first, then the other languages.
    assertEquals(listOf("Undetermined", "English", "German", "French"), rowTexts(dialog))
    // Check all leaves "undetermined" out.
    dialog.binding.toolbar.menu.performIdentifierAction(R.id.check_all, 0)
    // Three ids are selected: one for each checked row, so none for Undetermined.
    assertEquals(setOf(37, 32, 52), dialog.adapter.selectedIds)
    assertEquals(listOf(false, true, true, true), rowsOf(dialog.binding.recyclerView).map { (it as CheckBox).isChecked })
    dialog.binding.doneButton.performClick()
    // Done hands the selection to the page, which lists the names comma-separated in the dialog's
    // order.
    waitUntil { page.binding.languagesText.text.toString() == "English, German, French" }

    page.binding.toolbar.menu.performIdentifierAction(R.id.ca_save, 0)
    // Polls the server until the save has landed; toSet ignores the order the languages come back
    // in.
    waitUntil {
      runBlocking { app.server.fetchSite(account, true) }.getOrNull()?.myUser?.discussionLanguages?.toSet() ==
          setOf(37, 32, 52)
    }
    // The same save also carried the display name typed before the dialog was opened.
    val saved = runBlocking { app.server.fetchSite(account, true) }.getOrThrow().myUser!!.localUserView.person
    assertEquals("Alice A.", saved.displayName)

    page.binding.changePasswordButton.performClick()
    waitUntil {
      (page.childFragmentManager.findFragmentByTag("ChangePasswordDialogFragment") as? ChangePasswordDialogFragment)
          ?.isResumed == true
    }
    // Opening the change password dialog leaves the same account current.
    assertEquals(account.id, (app.accountManager().currentAccount.value as Account).id)
  }

  /**
   * A display name cleared on the page (the server keeps none) leaves the You screen, which shows
   * the account's name again, not the display name stored when the account signed in.
   */
  @Test
  fun aDisplayNameClearedOnThePageIsGoneFromTheYouScreen() {
    val onServer = app.serverAccount(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    // The display name is set on the server before the app starts, and the account is then added
    // directly, so the stored copy holds that name.
    runBlocking { app.server.saveUserSettings(onServer, SaveUserSettings(displayName = "Alice A.")) }.getOrThrow()
    app.start()
    // Stored as a sign-in stores it: with the display name the server had then.
    val stored = Account(onServer.id, true, onServer.instance, onServer.name, "Alice A.", onServer.jwt, 0, 0)
    runBlocking { app.accountManager().addAccountAndSetCurrent(stored) }
    // Waits until the added account is current, so the page loads its settings.
    waitUntil { app.accountManager().currentAccount.value.id == stored.id }
    val page = openPage()
    assertEquals("Alice A.", page.binding.displayNameEditText.text.toString())
    page.binding.displayNameEditText.setText("")
    page.binding.toolbar.menu.performIdentifierAction(R.id.ca_save, 0)
    waitUntil {
      // A cleared field is saved as no display name at all: the server returns null.
      runBlocking { app.server.fetchSite(onServer, true) }.getOrThrow().myUser!!.localUserView.person.displayName == null
    }

    app.activity.onBackPressedDispatcher.onBackPressed()
    waitUntil { (app.currentPage() as? YouFragment)?.isResumed == true }
    val you = app.currentPage() as YouFragment
    // Waits until the You screen has loaded the person from the server, not just the stored
    // account.
    waitUntil { you.viewModel.model.value?.let { !it.isLoading && it.personView != null } == true }
    // The user name shows because the person loaded from the server has no display name.
    assertEquals(LemmyStandIn.USER_NAME, you.binding.nameText.text.toString())
  }

  @Test
  fun theLanguageDialogSearchesByNameAndCancelKeepsTheChoice() {
    app.start()
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    val page = openPage()
    val dialog = openLanguages(page)
    rowsOf(dialog.binding.recyclerView)[1].performClick()
    assertEquals(setOf(37), dialog.adapter.selectedIds)
    // A second tap unticks it; a third ticks it again.
    rowsOf(dialog.binding.recyclerView)[1].performClick()
    // The set is empty again after the untick.
    assertEquals(emptySet<Int>(), dialog.adapter.selectedIds)
    rowsOf(dialog.binding.recyclerView)[1].performClick()

    // The search ignores case and matches inside a name: "MAN" finds German alone.
    dialog.binding.searchEditText.setText("MAN")
    assertEquals(listOf("German"), rowTexts(dialog))
    assertEquals(View.GONE, dialog.binding.noResults.visibility)
    // With no match, the list is empty and the no results view shows.
    dialog.binding.searchEditText.setText("xyz")
    assertEquals(emptyList<String>(), rowTexts(dialog))
    assertEquals(View.VISIBLE, dialog.binding.noResults.visibility)
    // The search is cleared before uncheck all, and the subtitle then counts zero selected.
    dialog.binding.searchEditText.setText("")
    dialog.binding.toolbar.menu.performIdentifierAction(R.id.uncheck_all, 0)
    assertEquals(page.getString(R.string.languages_selected, 0), dialog.binding.toolbar.subtitle.toString())

    // Cancel closes the dialog without handing its selection to the page.
    dialog.binding.cancelButton.performClick()
    waitUntil { !dialog.isAdded }
    // The page still holds the empty list it loaded, even though the dialog's ticks changed on the
    // way.
    assertEquals(emptyList<Int>(), page.viewModel.discussionLanguages.value)
  }

  /** After a switch of account the page is the new account's (read past the client's cache). */
  @Test
  fun webSettingsAfterSwitchingAccount() {
    val alice = app.serverAccount(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    // Alice's bio is set on the server first, so the first page has a value that the admin's must
    // not show.
    runBlocking { app.server.saveUserSettings(alice, SaveUserSettings(bio = "Alice's bio", displayName = "Alice A.")) }.getOrThrow()

    app.start()
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    val first = openPage()
    assertEquals("Alice's bio", first.binding.bioEditText.text.toString())
    // Popping the page and waiting for another one resumed makes the next openPage build a new
    // page.
    app.navController().popBackStack()
    waitUntil { app.currentPage() !== first && app.currentPage()?.isResumed == true }

    app.signIn(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    val second = openPage()
    // Both the account and the person the server returned are the admin's, not the first
    // account's.
    assertEquals("admin", (second.viewModel.loadState.value as WebSettingsViewModel.LoadState.Loaded).settings.account.name)
    assertEquals("admin", (second.viewModel.loadState.value as WebSettingsViewModel.LoadState.Loaded).settings.localUserView.person.name)
  }

  /** A save on the page after the password was changed from it goes with the new token. */
  @Test
  fun aSaveAfterThePasswordWasChangedHereIsStored() {
    app.start()
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    val page = openPage()
    page.binding.changePasswordButton.performClick()
    waitUntil { page.childFragmentManager.findFragmentByTag("ChangePasswordDialogFragment")?.isResumed == true }
    val dialog = page.childFragmentManager.findFragmentByTag("ChangePasswordDialogFragment") as ChangePasswordDialogFragment
    dialog.binding.currentPassword.setText(LemmyStandIn.USER_PASSWORD)
    dialog.binding.newPassword.setText("a-new-password")
    dialog.binding.newPasswordVerify.setText("a-new-password")
    dialog.binding.changePasswordButton.performClick()
    // Waits until the change has gone through before the page is used again.
    waitUntil { dialog.viewModel.state.value == ChangePasswordViewModel.ChangePasswordState.Changed }

    page.binding.displayNameEditText.setText("Alice A.")
    page.binding.toolbar.menu.performIdentifierAction(R.id.ca_save, 0)
    // Read after the change, so this account holds the token the change stored.
    val account = app.accountManager().currentAccount.value as Account
    waitUntil { page.viewModel.saveState.value == WebSettingsViewModel.SaveState.Idle }
    // The display name is on the server, so the save used a token that still works.
    assertEquals(
        "Alice A.", runBlocking { app.server.fetchSite(account, true) }.getOrThrow().myUser!!.localUserView.person.displayName)
  }
}
