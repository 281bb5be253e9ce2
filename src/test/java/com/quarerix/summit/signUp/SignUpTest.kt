package com.quarerix.summit.signUp

import android.content.DialogInterface
import com.quarerix.summit.account.Account
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.login.LoginFragment
import com.quarerix.summit.main.waitUntil
import com.quarerix.summit.people.PeopleAppDriver
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import standin.LemmyStandIn
import unnamed.GuestAccount

/** Signing up from the login page, with and without a captcha and an application. */
@RunWith(RobolectricTestRunner::class)
class SignUpTest {
  private lateinit var app: PeopleAppDriver

  @Before fun setUp() { app = PeopleAppDriver() }

  @After fun tearDown() { app.stop() }

  private fun openSignUp(): SignUpFragment {
    app.start()
    app.navigate(R.id.loginFragment)
    (app.currentPage() as LoginFragment).binding.signUpButton.performClick()
    waitUntil { (app.currentPage() as? SignUpFragment)?.isResumed == true }
    val page = app.currentPage() as SignUpFragment
    assertEquals(app.standIn.origin(), page.binding.instanceInput.text.toString())
    return page
  }

  private fun SignUpFragment.next(until: (SignUpScene) -> Boolean) {
    binding.nextButton.performClick()
    waitUntil { until(viewModel.model.value.scene) }
  }

  private fun SignUpFragment.fillCredentials(name: String) {
    binding.usernameInput.setText(name)
    binding.passwordInput.setText("bobs-long-password")
  }

  @Test
  fun openSignUpStoresTheNewAccount() {
    val page = openSignUp()
    // Pasted from a browser, the instance ends with a slash, which is no part of it.
    page.binding.instanceInput.setText(app.standIn.origin() + "/")
    page.next { it is SignUpScene.CredentialsForm }
    // Back goes back a step; a name already taken is refused and the form stays for another.
    page.binding.backButton.performClick()
    assertEquals(android.view.View.VISIBLE, page.binding.instanceSection.visibility)
    page.next { it is SignUpScene.CredentialsForm }
    page.fillCredentials(LemmyStandIn.USER_NAME)
    page.next { it == SignUpScene.CredentialsForm() && page.binding.errorText.text.isNotEmpty() }
    assertTrue(page.binding.nextButton.isEnabled)
    page.fillCredentials("bob")
    page.next { it == SignUpScene.Finished }

    val account = app.accountManager().currentAccount.value as Account
    assertEquals("bob" to app.standIn.origin(), account.name to account.instance)
    assertTrue(runBlocking { app.server.fetchUnreadCount(account, true) }.isSuccess)
    // Both the sign-up and the login page closed.
    waitUntil { app.currentPage() !is SignUpFragment && app.currentPage() !is LoginFragment }
  }

  @Test
  fun captchaAndApplicationAreAnsweredAndTheApplicationWaits() {
    val page = signUpWithAWrongCaptchaAnswer()

    // Back leaves the captcha's error behind; a captcha still loading when Back is pressed does not bring its step back.
    page.binding.backButton.performClick()
    assertEquals(android.view.View.GONE, page.binding.errorText.visibility)
    page.binding.nextButton.performClick()
    page.binding.backButton.performClick()
    val settled = System.currentTimeMillis() + 4_000
    waitUntil { System.currentTimeMillis() > settled }
    assertTrue(page.viewModel.model.value.scene is SignUpScene.CredentialsForm)
    page.next { it is SignUpScene.CaptchaForm && !it.isLoading && it.captchaUuid != null }

    val uuid = (page.viewModel.model.value.scene as SignUpScene.CaptchaForm).captchaUuid!!
    page.binding.captchaAnswerInput.setText(app.standIn.state.captchaAnswer(uuid))
    page.next { it is SignUpScene.AnswerForm }
    assertEquals("I like summits", page.binding.answerInput.text.toString())
    page.next { it is SignUpScene.SignUpComplete }

    // Not signed in: the application waits for an admin, who sees it.
    assertTrue(app.accountManager().currentAccount.value is GuestAccount)
    val admin = app.serverAccount(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    val application = runBlocking { app.server.fetchRegistrationApplications(admin, true, 1, 10, true) }.getOrThrow().single()
    assertEquals("carol", application.creator.name)
    assertEquals("I like summits", application.registrationApplication.answer)
    val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    waitUntil { app.currentPage() !is SignUpFragment && app.currentPage() !is LoginFragment }
  }

  /** The new captcha answered after a refused one, the application's step shows without the old captcha's error. */
  @Test
  fun aRefusedCaptchasErrorStaysBehindTheNextStep() {
    val page = signUpWithAWrongCaptchaAnswer()
    val uuid = (page.viewModel.model.value.scene as SignUpScene.CaptchaForm).captchaUuid!!
    page.binding.captchaAnswerInput.setText(app.standIn.state.captchaAnswer(uuid))
    page.next { it is SignUpScene.AnswerForm }
    assertEquals(android.view.View.GONE, page.binding.errorText.visibility)
  }

  /**
   * Signs up carol on an instance with a captcha and applications, answering the captcha wrong:
   * the sign-up is refused and a new captcha shows with the error.
   */
  private fun signUpWithAWrongCaptchaAnswer(): SignUpFragment {
    app.standIn.state.captchaEnabled = true
    app.standIn.state.registrationMode = "RequireApplication"
    val page = openSignUp()
    page.next { it is SignUpScene.CredentialsForm }
    page.fillCredentials("carol")
    page.next { it is SignUpScene.CaptchaForm && !it.isLoading && it.captchaUuid != null }
    assertNotNull(page.binding.captchaImage.drawable)

    val first = (page.viewModel.model.value.scene as SignUpScene.CaptchaForm).captchaUuid!!
    page.binding.captchaAnswerInput.setText("wrong")
    page.next { it is SignUpScene.AnswerForm }
    assertEquals(app.standIn.state.applicationQuestion, page.binding.questionText.text.toString())
    page.binding.answerInput.setText("I like summits")
    page.next { it is SignUpScene.CaptchaForm && !it.isLoading && it.captchaUuid != first }
    assertEquals(page.getString(R.string.error_captcha_incorrect), page.binding.errorText.text.toString())
    return page
  }

  /** An instance typed with a space makes no address: the step stays at the instance with an error. */
  @Test
  fun anInstanceThatIsNoAddressStopsAtTheInstance() {
    val page = openSignUp()
    page.binding.instanceInput.setText("no such instance")
    page.next { it is SignUpScene.InstanceForm && !it.isLoading && page.binding.errorText.text.isNotEmpty() }
    assertTrue(app.accountManager().currentAccount.value is GuestAccount)
  }

  @Test
  fun closedRegistrationStopsAtTheInstance() {
    app.standIn.state.registrationMode = "Closed"
    val page = openSignUp()
    page.next { it is SignUpScene.InstanceForm && !it.isLoading && page.binding.errorText.text.isNotEmpty() }
    assertEquals(page.getString(R.string.error_registration_closed), page.binding.errorText.text.toString())
    assertTrue(app.accountManager().currentAccount.value is GuestAccount)
  }
}
