package com.quarerix.summit.signUp

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarerix.summit.api.LemmyApiClient
import com.quarerix.summit.api.dto.lemmy.LocalSite
import com.quarerix.summit.api.dto.lemmy.Register
import com.quarerix.summit.api.dto.lemmy.RegistrationMode
import com.quarerix.summit.login.AccountLogin
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Signs up on an instance, a step at a time: the instance (whose site says whether it takes
 * sign-ups, wants a captcha or an application), the credentials, the captcha, the application
 * answer. A sign-up the server answers with a token is stored as the account in use.
 */
class SignUpViewModel(
    lemmyApiClientFactory: LemmyApiClient.Factory,
    private val accountLogin: AccountLogin,
    handle: SavedStateHandle,
) : ViewModel() {

  private val apiClient = lemmyApiClientFactory.create()

  /** The instance field's text. */
  @JvmField val textInput = MutableStateFlow(handle.get<String>(ARG_INSTANCE) ?: "")

  @JvmField
  val model =
      MutableStateFlow(SignUpModel(SignUpScene.InstanceForm(), SignUpFormData(instance = textInput.value)))

  private val _error = MutableLiveData<Throwable?>()

  /** Why the last step failed; null once a step succeeds. */
  val error: LiveData<Throwable?> = _error

  private var localSite: LocalSite? = null

  /** The server call of the step shown; going back from the step cancels it, so its answer cannot bring the step back. */
  private var pendingStep: Job? = null

  /** Goes on from the step shown, once its work (a server call) is done. */
  fun advance() {
    val current = model.value
    when (val scene = current.scene) {
      is SignUpScene.InstanceForm -> if (!scene.isLoading) loadSite(textInput.value.trim().trimEnd('/'))
      is SignUpScene.CredentialsForm -> if (!scene.isLoading) afterCredentials()
      is SignUpScene.CaptchaForm ->
          if (!scene.isLoading) {
            val data = current.formData.copy(captchaUuid = scene.captchaUuid, captchaAnswer = scene.captchaAnswer)
            model.value = current.copy(formData = data)
            // An error of the captcha answered before stays behind, as the new one is answered.
            _error.value = null
            afterCaptcha()
          }
      is SignUpScene.AnswerForm -> if (!scene.isLoading) submit()
      is SignUpScene.SignUpComplete, SignUpScene.Finished -> {}
    }
  }

  /** Goes back a step, leaving the step's call and error behind; false on the first one. */
  fun goBack(): Boolean {
    val current = model.value
    val previous =
        when (current.scene) {
          is SignUpScene.CredentialsForm -> SignUpScene.InstanceForm()
          is SignUpScene.CaptchaForm -> SignUpScene.CredentialsForm()
          is SignUpScene.AnswerForm ->
              if (localSite?.captchaEnabled == true) SignUpScene.CaptchaForm() else SignUpScene.CredentialsForm()
          else -> return false
        }
    pendingStep?.cancel()
    _error.value = null
    model.value = current.copy(scene = previous)
    if (previous is SignUpScene.CaptchaForm) loadCaptcha()
    return true
  }

  fun updateFormData(update: (SignUpFormData) -> SignUpFormData) {
    model.value = model.value.copy(formData = update(model.value.formData))
  }



  /** The user confirmed the outcome of the sign-up. */
  fun handleDialogConfirm() {
    model.value = model.value.copy(scene = SignUpScene.Finished)
  }

  private fun loadSite(instance: String) {
    model.value = SignUpModel(SignUpScene.InstanceForm(isLoading = true), model.value.formData.copy(instance = instance))
    pendingStep = viewModelScope.launch {
      try {
        apiClient.changeInstance(instance)
      } catch (e: IllegalArgumentException) {
        return@launch fail(SignUpScene.InstanceForm(), e)
      }
      apiClient
          .fetchSite(null, true)
          .onSuccess { site ->
            val localSite = site.siteView.localSite
            this@SignUpViewModel.localSite = localSite
            if (localSite.registrationMode == RegistrationMode.Closed) {
              fail(SignUpScene.InstanceForm(), RegistrationClosedException())
            } else {
              _error.value = null
              model.value = model.value.copy(scene = SignUpScene.CredentialsForm())
            }
          }
          .onFailure { fail(SignUpScene.InstanceForm(), it) }
    }
  }

  private fun afterCredentials() {
    if (localSite?.captchaEnabled == true) {
      model.value = model.value.copy(scene = SignUpScene.CaptchaForm())
      loadCaptcha()
    } else {
      afterCaptcha()
    }
  }

  private fun loadCaptcha() {
    model.value = model.value.copy(scene = SignUpScene.CaptchaForm(isLoading = true))
    pendingStep = viewModelScope.launch {
      apiClient
          .fetchCaptcha()
          .onSuccess { captcha ->
            model.value =
                model.value.copy(
                    scene = SignUpScene.CaptchaForm(false, captcha?.uuid, captcha?.png, captcha?.wav, ""))
          }
          .onFailure { fail(SignUpScene.CaptchaForm(), it) }
    }
  }

  private fun afterCaptcha() {
    val site = localSite
    if (site?.registrationMode == RegistrationMode.RequireApplication) {
      model.value =
          model.value.copy(
              scene = SignUpScene.AnswerForm(question = site.applicationQuestion, answer = model.value.formData.answer))
    } else {
      submit()
    }
  }

  private fun submit() {
    val current = model.value
    val data = current.formData
    val scene = current.scene
    model.value =
        current.copy(
            scene =
                when (scene) {
                  is SignUpScene.AnswerForm -> scene.copy(isLoading = true)
                  is SignUpScene.CaptchaForm -> scene.copy(isLoading = true)
                  else -> SignUpScene.CredentialsForm(isLoading = true)
                })
    pendingStep = viewModelScope.launch {
      val form =
          Register(
              username = data.username.trim(),
              password = data.password,
              passwordVerify = data.password,
              email = data.email.trim().ifEmpty { null },
              captchaUuid = data.captchaUuid,
              captchaAnswer = data.captchaAnswer,
              answer = data.answer.ifBlank { null },
          )
      val response = apiClient.register(form).getOrElse { return@launch failSubmit(scene, it) }
      val token = response.jwt
      if (token == null) {
        _error.value = null
        model.value =
            model.value.copy(
                scene = SignUpScene.SignUpComplete(null, response.registrationCreated, response.verifyEmailSent))
        return@launch
      }
      accountLogin
          .onTokenReceived(apiClient, token)
          .onSuccess {
            _error.value = null
            model.value = model.value.copy(scene = SignUpScene.SignUpComplete(it, false, false))
          }
          .onFailure { failSubmit(scene, it) }
    }
  }

  /** A captcha is good for one try, so a refused sign-up on a captcha instance needs a new one. */
  private fun failSubmit(scene: SignUpScene, error: Throwable) {
    if (localSite?.captchaEnabled == true) {
      _error.value = error
      loadCaptcha()
    } else {
      fail(scene.notLoading(), error)
    }
  }

  private fun SignUpScene.notLoading(): SignUpScene =
      when (this) {
        is SignUpScene.AnswerForm -> copy(isLoading = false)
        is SignUpScene.CaptchaForm -> copy(isLoading = false)
        else -> SignUpScene.CredentialsForm()
      }

  private fun fail(scene: SignUpScene, error: Throwable) {
    _error.value = error
    model.value = model.value.copy(scene = scene)
  }

  /** The instance takes no sign-ups. */
  class RegistrationClosedException : Exception("registration_closed")

  companion object {
    const val ARG_INSTANCE = "instance"
  }
}
