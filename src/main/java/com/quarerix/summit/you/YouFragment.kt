package com.quarerix.summit.you

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.quarerix.summit.account.Account
import com.quarerix.summit.accountUi.AccountRows
import com.quarerix.summit.accountUi.AccountsAndSettingsDialogFragment
import com.quarerix.summit.accountUi.newAccountAwareClient
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.feedback.HelpAndFeedbackDialogFragment
import com.quarerix.summit.lemmy.PersonRef
import com.quarerix.summit.lemmy.fastAccountSwitcher.FastAccountSwitcherDialogFragment
import com.quarerix.summit.lemmy.person.PersonTabbedFragment
import com.quarerix.summit.util.BaseFragment
import com.quarerix.summit.util.appComponent
import com.quarerix.summit.util.graphViewModelFactory
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import unnamed.YouBinding
import unnamed.ImageViewerArgs
import unnamed.AlertBuilder
import com.quarerix.summit.preview.ImageViewerActivity
import com.quarerix.summit.saved.FilteredPostAndCommentsType
import com.quarerix.summit.saved.FilteredPostsAndCommentsTabbedFragment
import com.quarerix.summit.util.SummitActivity
import com.quarerix.summit.avatar.AvatarHelper

/**
 * The You tab: who is signed in (or that the app browses as a guest), the account's counts and
 * unread inbox, and the ways to its profile, its inbox, its upvoted and downvoted posts and
 * comments, its settings on the server, its uploads, its drafts and templates, the accounts sheet,
 * the login page and help & feedback.
 * A long press on the account opens the fast account switcher.
 */
class YouFragment : BaseFragment<YouBinding>() {

  val viewModel: YouScreenViewModel by viewModels {
    graphViewModelFactory { component, _ ->
      YouScreenViewModel(component.newAccountAwareClient(), component.accountManagerProvider.get())
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    binding = YouBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    childFragmentManager.setFragmentResultListener(
        FastAccountSwitcherDialogFragment.REQUEST_KEY, viewLifecycleOwner) { _, result ->
          val account =
              BundleCompat.getSerializable(
                  result, FastAccountSwitcherDialogFragment.RESULT_ACCOUNT, Account::class.java)
          val accountManager = appComponent().accountManagerProvider.get()
          lifecycleScope.launch { accountManager.setCurrentAccount(account?.id) }
        }
    binding.accountHeader.setOnLongClickListener {
      FastAccountSwitcherDialogFragment().show(childFragmentManager, "FastAccountSwitcherDialogFragment")
      true
    }
    binding.loginButton.setOnClickListener { findNavController().navigate(R.id.loginFragment) }
    binding.accountsButton.setOnClickListener {
      AccountsAndSettingsDialogFragment().show(childFragmentManager, "AccountsDialogFragment")
    }
    binding.inboxButton.setOnClickListener { findNavController().navigate(R.id.inboxTabbedFragment) }
    // The account's voted posts and comments open as the saved ones do, as a page above the feed.
    binding.upvotedButton.setOnClickListener { openFiltered(FilteredPostAndCommentsType.Upvoted) }
    binding.downvotedButton.setOnClickListener { openFiltered(FilteredPostAndCommentsType.Downvoted) }
    binding.webSettingsButton.setOnClickListener { findNavController().navigate(R.id.settingsWebFragment) }
    binding.uploadsButton.setOnClickListener { findNavController().navigate(R.id.uploadsFragment) }
    binding.draftsAndTemplatesButton.setOnClickListener {
      findNavController().navigate(R.id.draftsAndTemplatesTabbedFragment)
    }
    // Its community row opens a page above the feed, which closes this screen: the dialog is the activity's.
    binding.helpButton.setOnClickListener { HelpAndFeedbackDialogFragment.show(requireActivity().supportFragmentManager) }

    viewModel.model.observe(viewLifecycleOwner) { model ->
      val account = model.account as? Account
      binding.instanceText.text = model.account.title
      binding.loginButton.visibility = if (account == null) View.VISIBLE else View.GONE
      binding.avatarImage.visibility = if (account != null) View.VISIBLE else View.GONE
      binding.profileButton.visibility = if (account != null) View.VISIBLE else View.GONE
      binding.inboxButton.visibility = if (account != null) View.VISIBLE else View.GONE
      binding.upvotedButton.visibility = binding.inboxButton.visibility
      binding.downvotedButton.visibility = binding.inboxButton.visibility
      binding.webSettingsButton.visibility = if (account != null) View.VISIBLE else View.GONE
      if (account == null) {
        binding.nameText.text = AccountRows.label(requireContext(), model.account)
        binding.countsText.visibility = View.GONE
        binding.unreadText.visibility = View.GONE
        return@observe
      }
      // The person as loaded names it now; the name stored at sign-in stands in until then.
      binding.nameText.text = model.personView?.person?.let { it.displayName ?: it.name } ?: account.displayName ?: account.name
      // The profile image opens in the image viewer; an account without one is told so (ActionDispatcher).
      val avatar = model.personView?.person?.avatar
      AvatarHelper(requireContext()).loadAvatar(binding.avatarImage, avatar, account.name)
      binding.avatarImage.setOnClickListener {
        if (avatar.isNullOrBlank()) {
          val builder = AlertBuilder()
          builder.messageRes = R.string.error_user_has_no_profile_image
          builder.requestKey = "error_user_has_no_profile_image_req"
          builder.show(childFragmentManager, "error_user_has_no_profile_image")
        } else {
          val args = ImageViewerArgs(null, avatar, null, null, null, null, false, null, null)
          startActivity(ImageViewerActivity.intentOf(requireContext(), args))
        }
      }
      binding.profileButton.setOnClickListener {
        findNavController()
            .navigate(
                R.id.personTabbedFragment,
                bundleOf(
                    PersonTabbedFragment.ARG_PERSON_REF to
                        PersonRef.PersonRefComplete(account.name, account.id, account.instance)))
      }
      val counts = model.personView?.counts
      binding.countsText.visibility = if (counts != null) View.VISIBLE else View.GONE
      if (counts != null) {
        binding.countsText.text = getString(R.string.person_counts, counts.postCount, counts.commentCount)
      }
      val unread = model.unreadCount
      binding.unreadText.visibility = if (unread != null) View.VISIBLE else View.GONE
      if (unread != null) {
        binding.unreadText.text =
            getString(R.string.unread_count, unread.replies + unread.mentions + unread.privateMessages)
      }
    }
  }

  override fun onResume() {
    super.onResume()
    // Back from the inbox or another page, the counts and unread inbox may have changed.
    viewModel.refresh()
  }

  /** Opens the posts and comments of the account of [type] (upvoted or downvoted). */
  private fun openFiltered(type: FilteredPostAndCommentsType) {
    (requireActivity() as SummitActivity)
        .getPageNavController()
        ?.navigate(
            R.id.filteredPostsAndCommentsTabbedFragment,
            bundleOf(FilteredPostsAndCommentsTabbedFragment.ARG_TYPE to type.name))
  }
}
