/*
 * Lists the signed-in accounts and the guest as rows and hands the tapped one back to whoever
 * listens for the request key. The rows come from the accounts live data of a view model shared
 * with the activity. A tap sets the fragment result first and then dismisses the sheet.
 */
package com.quarerix.summit.lemmy.fastAccountSwitcher

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.activityViewModels
import com.quarerix.summit.account.Account
import com.quarerix.summit.accountUi.AccountRows
import com.quarerix.summit.accountUi.AccountUiViewModel
import com.quarerix.summit.util.BaseBottomSheetDialogFragment
import com.quarerix.summit.util.graphViewModelFactory
import unnamed.FastAccountSwitcherBinding

/**
 * A quick pick of the account to use. The choice goes back as the fragment result
 * [REQUEST_KEY]: [RESULT_ACCOUNT] holds the chosen Account, or null for the guest.
 */
class FastAccountSwitcherDialogFragment : BaseBottomSheetDialogFragment<FastAccountSwitcherBinding>() {

  /**
   * Scoped to the activity, so every fragment of it that asks for AccountUiViewModel this way gets
   * this same instance.
   */
  val viewModel: AccountUiViewModel by activityViewModels {
    graphViewModelFactory { component, _ -> AccountUiViewModel(component.accountManagerProvider.get()) }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    binding = FastAccountSwitcherBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Observed with the view's lifecycle: the rows are filled again each time the account list
    // changes, and not after the view is gone.
    viewModel.accounts.observe(viewLifecycleOwner) { model ->
      AccountRows.fill(binding.container, model.accounts + model.guest, model.currentAccount) {
        // The guest row is not an Account, so the as? cast puts null under RESULT_ACCOUNT.
        setFragmentResult(REQUEST_KEY, bundleOf(RESULT_ACCOUNT to (it as? Account)))
        dismiss()
      }
    }
  }

  companion object {
    const val REQUEST_KEY = "FastAccountSwitcherDialogFragment_req"
    const val RESULT_ACCOUNT = "RESULT_ACCOUNT"
  }
}
