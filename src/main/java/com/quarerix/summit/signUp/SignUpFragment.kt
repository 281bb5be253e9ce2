/*
 * Keeps the form fields and the view model in step. Each new view fills its fields from the view
 * model before any listener is added. After that, every edit goes into the form data or to a
 * watcher, and the buttons call advance and goBack. The model StateFlow, observed as LiveData,
 * drives onModelChanged, and a separate error LiveData drives the error text.
 */
package com.quarerix.summit.signUp

import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import com.quarerix.summit.api.ClientApiException
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.login.AccountLogin
import com.quarerix.summit.util.BaseFragment
import com.quarerix.summit.util.appComponent
import com.quarerix.summit.util.graphViewModelFactory
import com.quarerix.summit.view.LoadingView
import unnamed.SignUpBinding
import unnamed.SignUpTextWatcher

/**
 * Signs up on an instance, a step of the form at a time (see [SignUpViewModel]). A sign-up that
 * signs the user in closes the page; one that waits for an admin or an email says so first.
 */
class SignUpFragment : BaseFragment<SignUpBinding>() {

  /**
   * The SavedStateHandle passed here is where the view model reads its instance argument.
   */
  val viewModel: SignUpViewModel by viewModels {
    graphViewModelFactory { component, handle ->
      SignUpViewModel(
          component.lemmyApiClientFactoryProvider.get(),
          AccountLogin(component.accountManagerProvider.get()),
          handle,
      )
    }
  }

  /**
   * Held so that the outcome dialog is shown only once per view and can be dismissed along with
   * it.
   */
  private var outcomeDialog: AlertDialog? = null

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    binding = SignUpBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Empty only when no instance argument arrived and nothing has been typed. The field then
    // starts from the current account's title.
    if (viewModel.textInput.value.isEmpty()) {
      viewModel.textInput.value = appComponent().accountManagerProvider.get().currentAccount.value.title
    }
    // Filled before the listeners below are added, so restoring the text is not sent back as an
    // edit.
    binding.instanceInput.setText(viewModel.textInput.value)
    val data = viewModel.model.value.formData
    binding.usernameInput.setText(data.username)
    binding.emailInput.setText(data.email)
    binding.passwordInput.setText(data.password)

    binding.instanceInput.addTextChangedListener(SignUpTextWatcher(this, 0))
    binding.usernameInput.doAfterTextChanged { text -> viewModel.updateFormData { it.copy(username = text.toString()) } }
    binding.emailInput.doAfterTextChanged { text -> viewModel.updateFormData { it.copy(email = text.toString()) } }
    binding.passwordInput.doAfterTextChanged { text -> viewModel.updateFormData { it.copy(password = text.toString()) } }
    binding.captchaAnswerInput.addTextChangedListener(SignUpTextWatcher(this, 1))
    binding.answerInput.addTextChangedListener(SignUpTextWatcher(this, 2))

    binding.nextButton.setOnClickListener { viewModel.advance() }
    binding.backButton.setOnClickListener {
      // goBack returns false on the instance step and on the last two scenes, so back there leaves
      // the page.
      if (!viewModel.goBack()) findNavController().navigateUp()
    }
    // A StateFlow always holds a value, so a new view is drawn at once with the current step.
    viewModel.model.asLiveData().observe(viewLifecycleOwner) { onModelChanged(it) }
    viewModel.error.observe(viewLifecycleOwner) { error ->
      binding.errorText.visibility = if (error != null) View.VISIBLE else View.GONE
      binding.errorText.text = error?.let { errorMessage(it) }
    }
  }

  override fun onDestroyView() {
    // Dismissed together with the view, and cleared so that the next view can show it again if the
    // scene is still SignUpComplete.
    outcomeDialog?.dismiss()
    outcomeDialog = null
    super.onDestroyView()
  }

  private fun onModelChanged(model: SignUpModel) {
    val scene = model.scene
    binding.instanceSection.visibility = visibleIf(scene is SignUpScene.InstanceForm)
    binding.credentialsSection.visibility = visibleIf(scene is SignUpScene.CredentialsForm)
    binding.captchaSection.visibility = visibleIf(scene is SignUpScene.CaptchaForm)
    binding.answerSection.visibility = visibleIf(scene is SignUpScene.AnswerForm)
    val loading =
        when (scene) {
          is SignUpScene.InstanceForm -> scene.isLoading
          is SignUpScene.CredentialsForm -> scene.isLoading
          is SignUpScene.CaptchaForm -> scene.isLoading
          is SignUpScene.AnswerForm -> scene.isLoading
          else -> false
        }
    binding.progressBar.visibility = visibleIf(loading)
    binding.nextButton.isEnabled = !loading
    binding.nextButton.setText(if (scene is SignUpScene.AnswerForm) R.string.sign_up else R.string.next)
    when (scene) {
      is SignUpScene.CaptchaForm -> {
        // A null image, or bytes that BitmapFactory cannot decode, leave the view with no bitmap.
        val image = scene.captchaImage?.let { Base64.decode(it, Base64.DEFAULT) }
        binding.captchaImage.setImageBitmap(image?.let { BitmapFactory.decodeByteArray(it, 0, it.size) })
        // setText moves the cursor and fires the field's watchers. Skipping it when the text
        // already matches keeps typing undisturbed as the model echoes each edit back.
        binding.captchaAnswerInput.setTextIfChanged(scene.captchaAnswer)
      }
      is SignUpScene.AnswerForm -> {
        binding.questionText.text = scene.question
        binding.answerInput.setTextIfChanged(scene.answer)
      }
      is SignUpScene.SignUpComplete ->
          if (scene.account != null) {
            // A sign-up that signs the user in needs no message and goes straight to Finished.
            viewModel.handleDialogConfirm()
          } else if (outcomeDialog == null) {
            // Not cancelable, so only OK moves the scene to Finished. registrationCreated picks
            // the awaiting-admin text; otherwise the verify-email text is shown.
            outcomeDialog =
                AlertDialog.Builder(requireContext())
                    .setMessage(if (scene.registrationCreated) R.string.application_submitted else R.string.verify_email_sent)
                    .setPositiveButton(android.R.string.ok) { _, _ -> viewModel.handleDialogConfirm() }
                    .setCancelable(false)
                    .show()
          }
      SignUpScene.Finished -> {
        // If loginFragment is not on the back stack, only this page is popped.
        val navController = findNavController()
        // The login page that led here closes too.
        if (!navController.popBackStack(R.id.loginFragment, true)) navController.popBackStack()
      }
      else -> {}
    }
  }

  private fun EditText.setTextIfChanged(text: String) {
    if (this.text.toString() != text) setText(text)
  }

  private fun visibleIf(visible: Boolean): Int = if (visible) View.VISIBLE else View.GONE

  private fun errorMessage(error: Throwable): String =
      when {
        error is SignUpViewModel.RegistrationClosedException -> getString(R.string.error_registration_closed)
        // Checked before the general ClientApiException case, which would otherwise catch it. That
        // general case puts the server's code into the text.
        error is ClientApiException && error.errorCode == "captcha_incorrect" -> getString(R.string.error_captcha_incorrect)
        error is ClientApiException -> getString(R.string.error_sign_up_refused, error.errorCode)
        else -> getString(LoadingView.defaultErrorMessageFor(error))
      }
}
