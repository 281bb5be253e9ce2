/*
 * Runs the whole MainActivity against a LemmyStandIn started for each test and opens Help and
 * feedback from the You screen as a user does. setUp stores the origin LemmyStandIn reports as the
 * guest instance before the activity launches, then waits until the feed has any posts state. feed
 * and you walk the nested navigation hosts to the current fragment. dialog looks the dialog up by
 * its TAG and returns null once it is gone. Each row test taps one row, checks the intent started
 * or the community opened, then waits for the dialog to close.
 */
package com.quarerix.summit.feedback

import android.content.Intent
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.CommunityRef
import com.quarerix.summit.lemmy.community.CommunityFragment
import com.quarerix.summit.lemmy.community.CommunityViewModel
import com.quarerix.summit.main.MainActivity
import com.quarerix.summit.main.MainFragment
import com.quarerix.summit.main.launchMainActivity
import com.quarerix.summit.main.waitUntil
import com.quarerix.summit.util.appComponent
import com.quarerix.summit.you.YouFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.LemmyStandIn
import unnamed.PreferencesRepository
import unnamed.PreferencesStore

/** Help and feedback, opened from the You screen: its hint, its email and its way to the app's community. */
@RunWith(RobolectricTestRunner::class)
class HelpAndFeedbackTest {
  private lateinit var standIn: LemmyStandIn
  private lateinit var activity: MainActivity

  @Before
  fun setUp() {
    standIn = LemmyStandIn.start()
    // The preference is written with commit rather than apply, so the write is finished before the
    // activity is launched.
    PreferencesStore(RuntimeEnvironment.getApplication())
        .preferences
        .edit()
        .putString(PreferencesRepository.KEY_GUEST_INSTANCE, standIn.origin())
        .commit()
    activity = launchMainActivity()
    // Waits until the feed has reported a state, whether loaded or not.
    waitUntil { feed().viewModel.postsState.value != null }
  }

  @After
  fun tearDown() {
    standIn.stop()
  }

  private fun feed(): CommunityFragment {
    val navHost =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    // The top nav host shows MainFragment, which holds its own nav host in main_container; the
    // feed is that inner host's current fragment.
    val mainFragment = navHost.childFragmentManager.primaryNavigationFragment as MainFragment
    val inner =
        mainFragment.childFragmentManager.findFragmentById(R.id.main_container) as NavHostFragment
    return inner.childFragmentManager.primaryNavigationFragment as CommunityFragment
  }

  /** Opens the dialog as the user does: the Help & feedback button of the You screen. */
  private fun openDialog(): HelpAndFeedbackDialogFragment {
    activity.binding.navBarContainer.findViewById<View>(R.id.youFragment)!!.performClick()
    // The help button is tapped only once the You screen is resumed, and the dialog is returned
    // only once its binding is available.
    waitUntil { you()?.isResumed == true }
    you()!!.binding.helpButton.performClick()
    waitUntil { dialog()?.isBindingAvailable() == true }
    return dialog()!!
  }

  /**
   * A safe cast, so this is null while another destination is current.
   */
  private fun you(): YouFragment? =
      (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
          .childFragmentManager.primaryNavigationFragment as? YouFragment

  private fun dialog(): HelpAndFeedbackDialogFragment? =
      activity.supportFragmentManager.findFragmentByTag(HelpAndFeedbackDialogFragment.TAG)
          as HelpAndFeedbackDialogFragment?

  @Test
  fun closingTheHintKeepsItClosedOnLaterVisits() {
    var dialog = openDialog()
    assertEquals(View.VISIBLE, dialog.binding.hintCard.visibility)
    dialog.binding.hintCloseButton.performClick()
    assertEquals(View.GONE, dialog.binding.hintCard.visibility)
    // Closing the hint also stores showHelpAndFeedbackHint as false, and the reopened dialog keeps
    // the card hidden.
    assertFalse(dialog.appComponent().appPreferencesProvider.get().showHelpAndFeedbackHint)
    dialog.dismiss()
    // Waits for the dismissal to finish so openDialog does not pick up the old dialog.
    waitUntil { dialog() == null }

    dialog = openDialog()
    assertEquals(View.GONE, dialog.binding.hintCard.visibility)
  }

  @Test
  fun emailRowComposesAFeedbackMailAndCloses() {
    openDialog().binding.email.performClick()
    // The mail is wrapped in a chooser; the SENDTO intent is its EXTRA_INTENT.
    val chooser = shadowOf(activity.application).nextStartedActivity
    assertEquals(Intent.ACTION_CHOOSER, chooser.action)
    @Suppress("DEPRECATION")
    val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
    assertEquals(Intent.ACTION_SENDTO, mail.action)
    // The mailto scheme is carried by the selector intent's data.
    assertEquals("mailto", mail.selector!!.data!!.scheme)
    // The mail starts with the installed version, the build's version (the pom's).
    assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Summit for Lemmy v1.0\n"))
    waitUntil { dialog() == null }
  }

  @Test
  fun communityRowOpensTheAppsCommunityPage() {
    openDialog().binding.community.performClick()
    // The community row switches the feed to the community named summit rather than starting an
    // intent.
    waitUntil { feed().viewModel.currentCommunityRef.value is CommunityRef.CommunityRefByName }
    val ref = feed().viewModel.currentCommunityRef.value as CommunityRef.CommunityRefByName
    assertEquals("summit", ref.name)
    waitUntil { dialog() == null }
  }

  @Test
  fun helpRowOpensTheHelpPage() {
    openDialog().binding.help.performClick()
    val intent = shadowOf(activity.application).nextStartedActivity
    assertEquals(Intent.ACTION_VIEW, intent.action)
    // The help row opens a view intent whose path is /c/summit.
    assertEquals("/c/summit", intent.data!!.path)
    waitUntil { dialog() == null }
  }

  @Test
  fun feedbackRowOpensTheAppsStorePage() {
    openDialog().binding.feedback.performClick()
    val intent = shadowOf(activity.application).nextStartedActivity
    assertEquals(Intent.ACTION_VIEW, intent.action)
    // A market scheme with host details, so the store handles it.
    assertEquals("market", intent.data!!.scheme)
    assertEquals("details", intent.data!!.host)
    waitUntil { dialog() == null }
  }
}
