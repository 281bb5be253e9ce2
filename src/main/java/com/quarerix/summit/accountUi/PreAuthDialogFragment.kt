package com.quarerix.summit.accountUi

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.util.SummitActivity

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
