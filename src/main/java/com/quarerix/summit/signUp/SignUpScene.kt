package com.quarerix.summit.signUp

import com.quarerix.summit.account.Account

/** The steps of signing up, in order; each holds what its form shows. */
sealed class SignUpScene {
  /** Which instance to sign up on. */
  data class InstanceForm(val isLoading: Boolean = false) : SignUpScene()

  /** The username, email and password. */
  data class CredentialsForm(val isLoading: Boolean = false) : SignUpScene()

  /** The instance's captcha: its image (a base64 PNG), sound and the typed answer. */
  data class CaptchaForm(
      val isLoading: Boolean = false,
      val captchaUuid: String? = null,
      val captchaImage: String? = null,
      val captchaWav: String? = null,
      val captchaAnswer: String = "",
  ) : SignUpScene()

  /** The instance's application question and the answer to it. */
  data class AnswerForm(
      val isLoading: Boolean = false,
      val question: String? = null,
      val answer: String = "",
  ) : SignUpScene()

  /**
   * The server took the sign-up. With [account] the user is signed in; otherwise the application
   * awaits an admin ([registrationCreated]) or the email address needs verifying.
   */
  data class SignUpComplete(
      val account: Account?,
      val registrationCreated: Boolean,
      val verifyEmailSent: Boolean,
  ) : SignUpScene()

  /** The user has seen the outcome; the page closes. */
  data object Finished : SignUpScene()
}
