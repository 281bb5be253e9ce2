package com.quarerix.summit.accountUi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.quarerix.summit.account.Account
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.util.BaseBottomSheetDialogFragment
import com.quarerix.summit.util.SummitActivity
import com.quarerix.summit.util.graphViewModelFactory
import unnamed.AccountsDialogBinding

/**
 * The accounts sheet: the stored accounts and the guest, the one in use marked. Tapping one
 * switches to it; the sheet also adds an account (the login page) and signs the current one out.
 */
class AccountsAndSettingsDialogFragment : BaseBottomSheetDialogFragment<AccountsDialogBinding>() {

  val viewModel: AccountUiViewModel by activityViewModels {
    graphViewModelFactory { component, _ -> AccountUiViewModel(component.accountManagerProvider.get()) }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    binding = AccountsDialogBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    viewModel.accounts.observe(viewLifecycleOwner) { model ->
      AccountRows.fill(binding.accountsContainer, model.accounts + model.guest, model.currentAccount) {
        viewModel.switchTo((it as? Account)?.id)
        dismiss()
      }
      val current = model.currentAccount as? Account
      binding.signOutButton.visibility = if (current != null) View.VISIBLE else View.GONE
      // The sheet closes, as a switch does: left open, a second tap signed out the account handed over to.
      binding.signOutButton.setOnClickListener {
        current?.let { viewModel.signOut(it) }
        dismiss()
      }
    }
    binding.addAccountButton.setOnClickListener {
      dismiss()
      (activity as? SummitActivity)?.getNavController()?.navigate(R.id.loginFragment)
    }
  }
}
