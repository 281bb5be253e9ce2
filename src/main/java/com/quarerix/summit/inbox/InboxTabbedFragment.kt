package com.quarerix.summit.inbox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quarerix.summit.accountUi.newAccountAwareClient
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.inbox.inbox.InboxFragment
import com.quarerix.summit.inbox.inbox.InboxViewModel
import com.quarerix.summit.util.BaseFragment
import com.quarerix.summit.util.appComponent
import com.quarerix.summit.util.graphViewModelFactory
import kotlinx.coroutines.launch
import unnamed.InboxTabbedBinding

/**
 * The inbox page: the inbox list, and over it the details of the entry opened from it (a message,
 * a report, a conversation) until they are closed. Opened from a notification with "refresh" set,
 * it reloads the inbox from the server.
 */
class InboxTabbedFragment : BaseFragment<InboxTabbedBinding>() {

  val viewModel: InboxViewModel by viewModels {
    graphViewModelFactory { component, _ -> InboxViewModel(component.newAccountAwareClient(), component.accountManagerProvider.get()) }
  }

  private val closeDetailsOnBack =
      object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
          closeDetails()
        }
      }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    binding = InboxTabbedBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, closeDetailsOnBack)
    val accountManager = appComponent().accountManagerProvider.get()
    if (childFragmentManager.findFragmentById(R.id.inbox_container) == null) {
      childFragmentManager.beginTransaction().replace(R.id.inbox_container, InboxFragment()).commitNow()
      if (arguments?.getBoolean(ARG_REFRESH) == true) {
        viewModel.fetchInbox(force = true)
      }
      // A notification tells of one account's inbox (NotificationsManager.notificationIdOf): that
      // account goes into use, and the inbox reloads as its own.
      val notified = arguments?.getInt(ARG_NOTIFICATION_ID) ?: 0
      if (notified != 0 && accountManager.currentAccount.value.id.toInt() != notified) {
        lifecycleScope.launch {
          accountManager.getAccounts().firstOrNull { it.id.toInt() == notified }?.let { accountManager.setCurrentAccount(it.id) }
        }
      }
    }
    val detailsOpen = childFragmentManager.findFragmentById(R.id.details_container) != null
    binding.detailsContainer.visibility = if (detailsOpen) View.VISIBLE else View.GONE
    closeDetailsOnBack.isEnabled = detailsOpen
    // The details are those of the account they were opened for: another account in use closes them
    // (once the page shows, as its state may be saved before).
    viewLifecycleOwner.lifecycleScope.launch {
      viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        accountManager.currentAccount.collect { account ->
          val openedFor = currentDetails()?.arguments?.getLong(ARG_DETAILS_ACCOUNT_ID) ?: return@collect
          if (openedFor != account.id) closeDetails()
        }
      }
    }
  }

  /** Shows [fragment] over the inbox list. */
  fun openDetails(fragment: Fragment) {
    val accountId = appComponent().accountManagerProvider.get().currentAccount.value.id
    fragment.arguments = (fragment.arguments ?: Bundle()).apply { putLong(ARG_DETAILS_ACCOUNT_ID, accountId) }
    childFragmentManager.beginTransaction().replace(R.id.details_container, fragment).commitNow()
    binding.detailsContainer.visibility = View.VISIBLE
    closeDetailsOnBack.isEnabled = true
  }

  /** The details page shown, if any. */
  fun currentDetails(): Fragment? = childFragmentManager.findFragmentById(R.id.details_container)

  fun closeDetails() {
    val details = currentDetails() ?: return
    childFragmentManager.beginTransaction().remove(details).commitNow()
    binding.detailsContainer.visibility = View.GONE
    closeDetailsOnBack.isEnabled = false
  }

  companion object {
    const val ARG_NOTIFICATION_ID = "notificationId"
    const val ARG_REFRESH = "refresh"
    private const val ARG_DETAILS_ACCOUNT_ID = "detailsAccountId"
  }
}
