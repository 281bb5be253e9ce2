package com.quarerix.summit.accountUi

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.Fragment
import com.quarerix.summit.api.NotAuthenticatedException
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.util.SummitActivity
import com.quarerix.summit.view.LoadingView

/**
 * Shown when the user asks for something that needs an account while browsing as a guest: it
 * says so and offers to open the login page.
 */
class PreAuthDialogFragment : AppCompatDialogFragment() {

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
      AlertDialog.Builder(requireContext())
          .setTitle(R.string.login_required_title)
          .setMessage(R.string.login_required_message)
          .setPositiveButton(R.string.login) { _, _ ->
            (activity as? SummitActivity)?.getNavController()?.navigate(R.id.loginFragment)
          }
          .setNegativeButton(android.R.string.cancel, null)
          .create()
}

/**
 * Shows a failed load on [loadingView]: a guest ([NotAuthenticatedException]) is offered to log in
 * through the pre-auth prompt, any other error is shown with [retry] behind its button.
 */
fun Fragment.showLoadFailure(loadingView: LoadingView, error: Throwable, retry: () -> Unit) {
  if (error is NotAuthenticatedException) {
    loadingView.showErrorWithButton(getString(R.string.error_not_signed_in), getString(R.string.login))
    loadingView.setOnRefreshClickListener { PreAuthDialogFragment().show(childFragmentManager, "asdf") }
  } else {
    loadingView.showError(null, error)
    loadingView.setOnRefreshClickListener { retry() }
  }
}
