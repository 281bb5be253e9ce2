/*
 * Holds the sign-in form. The login button passes the fields to LoginViewModel, which switches its
 * client to the typed instance and signs in through AccountLogin. The view model's state drives
 * the progress bar, the button and the error text, and success closes the page. The instance
 * picker's result fills the instance field, and sign-up opens with the trimmed instance.
 */
package com.quarerix.summit.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.quarerix.summit.api.ClientApiException
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.instancePicker.InstancePickerDialogFragment
import com.quarerix.summit.util.BaseFragment
import com.quarerix.summit.util.appComponent
import com.quarerix.summit.util.graphViewModelFactory
import com.quarerix.summit.view.LoadingView
import unnamed.LoginBinding

/**
 * Signs in to an instance. The instance field starts on the instance the app browses (or the one
 * given in the "instance" argument); on success the account is stored, becomes the account in
 * use, and the page closes.
 */
class LoginFragment : BaseFragment<LoginBinding>() {

  /**
   * The view model gets the API client factory and an AccountLogin built on the account manager,
   * which stores the account.
   */
  val viewModel: LoginViewModel by viewModels {
    graphViewModelFactory { component, _ ->
      LoginViewModel(
          component.lemmyApiClientFactoryProvider.get(),
          AccountLogin(component.accountManagerProvider.get()),
      )
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    binding = LoginBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Only on first creation, so text restored after a rotation is not overwritten.
    if (savedInstanceState == null) {
      // An "instance" argument wins; otherwise the title of the account in use fills the field.
      val instance =
          arguments?.getString(ARG_INSTANCE)
              ?: appComponent().accountManagerProvider.get().currentAccount.value.title
      binding.instanceInput.setText(instance)
    }
    binding.loginButton.setOnClickListener {
      // The two-factor text is passed even when blank, as an empty string, never as null; the view
      // model trims the instance and the username, not the password.
      viewModel.login(
          binding.instanceInput.text.toString(),
          binding.usernameInput.text.toString(),
          binding.passwordInput.text.toString(),
          binding.twoFactorInput.text.toString(),
      )
    }
    // The listener sits on the child fragment manager, the one the picker is shown with below, and
    // goes away with the view.
    childFragmentManager.setFragmentResultListener(
        InstancePickerDialogFragment.REQUEST_KEY, viewLifecycleOwner) { _, result ->
          binding.instanceInput.setText(result.getString(InstancePickerDialogFragment.RESULT_INSTANCE))
        }
    binding.pickInstanceButton.setOnClickListener {
      InstancePickerDialogFragment().show(childFragmentManager, "InstancePickerDialogFragment")
    }
    binding.signUpButton.setOnClickListener {
      // Sign-up gets the trimmed instance under the same "instance" key.
      findNavController()
          .navigate(R.id.signUpFragment, bundleOf(ARG_INSTANCE to binding.instanceInput.text.toString().trim()))
    }
    // While loading, the progress bar shows and the button is disabled; the view model also
    // ignores a login while one is running.
    viewModel.state.observe(viewLifecycleOwner) { state ->
      binding.progressBar.visibility =
          if (state == LoginViewModel.LoginState.Loading) View.VISIBLE else View.GONE
      binding.loginButton.isEnabled = state != LoginViewModel.LoginState.Loading
      when (state) {
        is LoginViewModel.LoginState.Failed -> {
          binding.errorText.visibility = View.VISIBLE
          binding.errorText.text = errorMessage(state.error)
        }
        is LoginViewModel.LoginState.LoggedIn -> {
          binding.errorText.visibility = View.GONE
          // AccountLogin has already stored the account and made it current, so closing the page
          // is all that is left.
          findNavController().popBackStack()
        }
        else -> binding.errorText.visibility = View.GONE
      }
    }
  }

  /**
   * The "incorrect_login" error code gets its own message; any other error gets LoadingView's
   * default message for it.
   */
  private fun errorMessage(error: Throwable): String =
      if (error is ClientApiException && error.errorCode == "incorrect_login") {
        getString(R.string.error_incorrect_login)
      } else {
        getString(LoadingView.defaultErrorMessageFor(error))
      }

  companion object {
    const val ARG_INSTANCE = "instance"
  }
}
