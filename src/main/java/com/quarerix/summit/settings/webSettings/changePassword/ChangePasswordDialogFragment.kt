/*
 * Sends the three fields to ChangePasswordViewModel and draws its state. Loading locks the inputs
 * and shows progress. Failed shows an error dialog and is cleared with errorShown. Changed shows
 * the alert, whose result listener dismisses this dialog. Both dialogs are children of this one
 * and are looked up by tag, so a state delivered again does not open a second copy.
 */
package com.quarerix.summit.settings.webSettings.changePassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.core.os.bundleOf
import com.quarerix.summit.alert.AlertDialogFragment
import com.quarerix.summit.alert.AlertLauncher
import com.quarerix.summit.api.ClientApiException
import com.quarerix.summit.error.ErrorDialogFragment
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.util.BaseDialogFragment
import com.quarerix.summit.util.graphViewModelFactory
import com.quarerix.summit.view.LoadingView
import unnamed.ChangePasswordBinding

/**
 * Asks for the current password and the new one twice, and changes it on the server. The fields
 * are locked while the change runs; once done, an alert says so and closing it closes this dialog.
 */
class ChangePasswordDialogFragment : BaseDialogFragment<ChangePasswordBinding>() {

  /**
   * Built from the app component with an API client factory and the account manager.
   */
  val viewModel: ChangePasswordViewModel by viewModels {
    graphViewModelFactory { component, _ ->
      ChangePasswordViewModel(component.lemmyApiClientFactoryProvider.get(), component.accountManagerProvider.get())
    }
  }

  /** The "password changed" alert, shown on this dialog's own fragment manager. */
  @JvmField val alert = AlertLauncher("password_changed", { childFragmentManager })

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    binding = ChangePasswordBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val inputs = listOf(binding.currentPasswordLayout, binding.newPasswordLayout, binding.newPasswordVerifyLayout)
    // Any result from the alert dismisses this dialog. The listener is tied to the view's
    // lifecycle.
    alert.setOnResultListener(viewLifecycleOwner) { dismiss() }
    binding.cancelButton.setOnClickListener { dismiss() }
    binding.changePasswordButton.setOnClickListener {
      // The fields are read when the button is clicked and passed in the order current, new,
      // verify.
      viewModel.changePassword(
          binding.currentPassword.text.toString(),
          binding.newPassword.text.toString(),
          binding.newPasswordVerify.text.toString(),
      )
    }
    viewModel.state.observe(viewLifecycleOwner) { state ->
      val loading = state == ChangePasswordViewModel.ChangePasswordState.Loading
      // Every state except Loading re-enables the fields, so after a failure the user can edit
      // them and try again.
      inputs.forEach { it.isEnabled = !loading }
      binding.changePasswordButton.isEnabled = !loading
      if (loading) binding.loadingView.showProgressBar() else binding.loadingView.hideAll()
      when (state) {
        is ChangePasswordViewModel.ChangePasswordState.Failed ->
            if (childFragmentManager.findFragmentByTag("ErrorDialogFragment") == null) {
              ErrorDialogFragment.show(errorMessage(state.error), state.error, childFragmentManager)
              // Turns Failed into NotStarted. The observer then runs again with NotStarted, and a
              // later view does not show the same error a second time.
              viewModel.errorShown()
            }
        // Changed is never reset here, so it is delivered again to each new observer. The tag
        // check keeps it to one alert, and the request key sends the alert's result to the
        // listener above.
        ChangePasswordViewModel.ChangePasswordState.Changed ->
            if (childFragmentManager.findFragmentByTag(alert.tag) == null) {
              AlertDialogFragment()
                  .apply {
                    arguments =
                        bundleOf(
                            AlertDialogFragment.EXTRA_MESSAGE_RES to R.string.password_changed,
                            AlertDialogFragment.EXTRA_POSITIVE_RES to android.R.string.ok,
                            AlertDialogFragment.EXTRA_REQUEST_KEY to alert.requestKey,
                        )
                  }
                  .show(alert.fragmentManagerProvider.get(), alert.tag)
            }
        else -> {}
      }
    }
  }

  /**
   * Only a ClientApiException carries a code. Any other error, or an unknown code, gets
   * LoadingView's default message. For example, incorrect_login gives the incorrect-password text.
   */
  private fun errorMessage(error: Throwable): String =
      when ((error as? ClientApiException)?.errorCode) {
        "incorrect_login" -> getString(R.string.error_incorrect_password)
        "passwords_do_not_match" -> getString(R.string.error_passwords_dont_match)
        else -> getString(LoadingView.defaultErrorMessageFor(error))
      }
}
