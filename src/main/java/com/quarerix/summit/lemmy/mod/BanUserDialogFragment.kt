package com.quarerix.summit.lemmy.mod

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavArgsLazy
import com.quarerix.summit.databinding.BanUserBinding
import com.quarerix.summit.fdroid.R
import unnamed.BanUserDialogFragmentArgs
import unnamed.FragmentArgumentProvider2

/**
 * Bans a person from a community, or from the whole site when the community id is
 * [ModActionsManager.SITE_WIDE]: asks for the reason, for how many days (none: for good) and
 * whether to remove what they posted there, and bans them as the account the sheet was opened
 * with.
 */
class BanUserDialogFragment : Hilt_BanUserDialogFragment<BanUserBinding>() {

  private val args: BanUserDialogFragmentArgs by
      NavArgsLazy(BanUserDialogFragmentArgs::class) { FragmentArgumentProvider2(this, 0).get() as Bundle }

  private val viewModel: ModCommentViewModel by
      viewModels(ownerProducer = { FragmentArgumentProvider2(this, 1).get() as ViewModelStoreOwner })

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    binding = BanUserBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val siteWide = args.communityId == ModActionsManager.SITE_WIDE
    binding.title.setText(
        if (siteWide) R.string.ban_user_from_site else R.string.ban_user_from_community)
    binding.negativeButton.setOnClickListener { dismiss() }
    binding.positiveButton.setOnClickListener { ban() }

    val manager = viewModel.modActionsManager
    manager.running.observe(viewLifecycleOwner) { running ->
      binding.progressBar.visibility = if (running) View.VISIBLE else View.GONE
      binding.positiveButton.isEnabled = !running
    }
    manager.outcome.observe(viewLifecycleOwner) { outcome ->
      when (outcome) {
        null -> {}
        is ModActionsManager.Outcome.Done -> {
          manager.outcomeHandled()
          Toast.makeText(requireContext(), R.string.user_banned, Toast.LENGTH_SHORT).show()
          dismiss()
        }
        is ModActionsManager.Outcome.Failed -> {
          manager.outcomeHandled()
          showError(
              getString(
                  R.string.mod_action_error,
                  getString(R.string.error_unable_to_ban_user),
                  outcome.error.message ?: outcome.error.toString()))
        }
      }
    }
  }

  private fun ban() {
    val manager = viewModel.modActionsManager
    if (args.accountId != -1L && manager.accountId != args.accountId) {
      showError(getString(R.string.error_account_changed))
      return
    }
    val days = expiresDays(binding.daysEditText.text?.toString().orEmpty())
    if (days == INVALID_DAYS) {
      showError(getString(R.string.error_ban_days))
      return
    }
    binding.errorText.visibility = View.GONE
    manager.banUser(
        args.communityId,
        args.personId,
        true,
        binding.removeDataCheckBox.isChecked,
        binding.reasonEditText.text?.toString()?.ifBlank { null },
        days,
    )
  }

  private fun showError(message: String) {
    binding.errorText.text = message
    binding.errorText.visibility = View.VISIBLE
  }

  companion object {
    /** What [expiresDays] gives for text that is no number of days. */
    const val INVALID_DAYS = -1

    fun show(fragmentManager: FragmentManager, args: BanUserDialogFragmentArgs) {
      BanUserDialogFragment()
          .apply {
            arguments =
                bundleOf(
                    "communityId" to args.communityId,
                    "personId" to args.personId,
                    "accountId" to args.accountId,
                )
          }
          .show(fragmentManager, "BanUserDialogFragment")
    }

    /**
     * The length of a ban from what was typed: null (for good) when nothing was, the number of
     * days when it is a whole number from 1 on, else [INVALID_DAYS].
     */
    fun expiresDays(text: String): Int? {
      val trimmed = text.trim()
      if (trimmed.isEmpty()) return null
      val days = trimmed.toIntOrNull() ?: return INVALID_DAYS
      return if (days >= 1) days else INVALID_DAYS
    }
  }
}
