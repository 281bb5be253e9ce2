/*
 * Shows a community's information page: it reads a CommunityRefByName from the arguments, hands it
 * to the view model and draws the view model's state. Loading and failure hide the scroll view
 * behind the loading view, and each Loaded state binds the page again. Page launches, action
 * errors and block changes arrive as LiveData values; each observer acts only on a non-null value
 * and reports it handled through the view model's matching method. The follow and open buttons go
 * through CommunityActionClickListener, while blocking, and Undo after it, call the view model
 * directly.
 */
package com.quarerix.summit.lemmy.communityInfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import com.google.android.material.snackbar.Snackbar
import com.quarerix.summit.api.NotAuthenticatedException
import com.quarerix.summit.api.dto.lemmy.SubscribedType
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.CommunityRef
import com.quarerix.summit.lemmy.LinkUtils
import com.quarerix.summit.lemmy.utils.actions.CommunityActions
import com.quarerix.summit.links.LinkContext
import com.quarerix.summit.util.BaseFragment
import com.quarerix.summit.util.SummitActivity
import com.quarerix.summit.util.graphViewModelFactory
import com.quarerix.summit.util.postsComponent
import unnamed.CommunityActionClickListener
import unnamed.CommunityHeaderItem
import unnamed.CommunityInfoArgumentsSupplier
import unnamed.CommunityInfoHeaderItemBinding
import unnamed.FragmentCommunityInfoBinding
import unnamed.LemmyTextHelper

/**
 * A community's page of information: what it is about, how big it is and who moderates it, with
 * buttons to follow it, open its feed and block it.
 */
class CommunityInfoFragment : BaseFragment<FragmentCommunityInfoBinding>() {

  /**
   * Created lazily on first access, from the providers of the app's component, and scoped to this
   * fragment.
   */
  val viewModel: CommunityInfoViewModel by viewModels {
    graphViewModelFactory { component, _ ->
      CommunityInfoViewModel(
          component.lemmyApiClientFactoryProvider.get(),
          component.accountManagerProvider.get(),
          component.postsComponent().communityActions,
          component.appPreferencesProvider.get(),
      )
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    binding = FragmentCommunityInfoBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Attached to headerContainer once per view; bind fills this same header on every Loaded
    // state.
    val header =
        CommunityInfoHeaderItemBinding.inflate(layoutInflater, binding.headerContainer, true)
    // A retry skips the client's cache.
    binding.loadingView.setOnRefreshClickListener { viewModel.refresh(force = true) }

    viewModel.state.observe(viewLifecycleOwner) { state ->
      when (state) {
        is CommunityInfoViewModel.State.Loading -> {
          // INVISIBLE keeps the scroll view's space in the layout while the loading view shows.
          binding.scrollView.visibility = View.INVISIBLE
          binding.loadingView.showProgressBar()
        }
        is CommunityInfoViewModel.State.Failed -> {
          binding.scrollView.visibility = View.INVISIBLE
          binding.loadingView.showError(null, state.error)
        }
        is CommunityInfoViewModel.State.Loaded -> {
          binding.loadingView.hideAll()
          binding.scrollView.visibility = View.VISIBLE
          bind(header, state.info)
        }
      }
    }
    // The launch is reported handled before the page is opened; if the host is not a
    // SummitActivity, no page opens.
    viewModel.pageLauncher.pages.observe(viewLifecycleOwner) { communityRef ->
      if (communityRef != null) {
        viewModel.pageLauncher.onPageLaunched()
        (activity as? SummitActivity)?.launchPage(communityRef)
      }
    }
    viewModel.actionError.observe(viewLifecycleOwner) { error ->
      if (error != null) {
        // A missing sign-in gets its own message; any other error shows its message, or its
        // toString when the message is null.
        val message =
            if (error is NotAuthenticatedException) {
              getString(R.string.post_error_sign_in)
            } else {
              getString(R.string.post_error_action, error.message ?: error.toString())
            }
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
        viewModel.actionErrorShown()
      }
    }
    viewModel.blockChange.observe(viewLifecycleOwner) { change ->
      if (change != null) {
        // Reported handled before the snackbar is built, whatever the result held.
        viewModel.blockChangeShown()
        showBlockChange(change)
      }
    }

    // The screen needs a CommunityRefByName under ARG_COMMUNITY_REF: requireNotNull throws when
    // the bundle has none.
    val arguments = CommunityInfoArgumentsSupplier(this, 0).get() as Bundle
    val communityRef =
        requireNotNull(
            BundleCompat.getParcelable(
                arguments, ARG_COMMUNITY_REF, CommunityRef.CommunityRefByName::class.java))
    viewModel.setCommunity(communityRef)
  }

  private fun bind(header: CommunityInfoHeaderItemBinding, info: CommunityInfoViewModel.CommunityInfo) {
    val communityView = info.communityView
    val community = communityView.community
    val counts = communityView.counts
    binding.communityTitle.text = community.title
    // The name comes from the ref passed in, not from the loaded community.
    binding.communityName.text = info.communityRef.fullName
    // Fills the format string with subscribers, posts and comments, in that order.
    binding.communityStats.text =
        getString(R.string.community_info_stats, counts.subscribers, counts.posts, counts.comments)
    val description = community.description
    // A null description is bound as empty text, and links in it open with the text link context.
    LemmyTextHelper(requireContext()).bindText(binding.communityDescription, description.orEmpty()) { url ->
      LinkUtils.handleLink(this, url, LinkContext.Text)
    }
    // Hidden for null, empty or whitespace-only text.
    binding.communityDescription.visibility =
        if (description.isNullOrBlank()) View.GONE else View.VISIBLE
    // joinToString's default separator gives, for two moderators, "a, b".
    binding.communityModerators.text =
        getString(
            R.string.community_info_moderators,
            info.moderators.joinToString { it.moderator.name })

    // Pending and NotSubscribed get their own labels; any other value shows the unsubscribe label.
    header.button1.setText(
        when (communityView.subscribed) {
          SubscribedType.Pending -> R.string.community_info_subscription_pending
          SubscribedType.NotSubscribed -> R.string.community_info_subscribe
          else -> R.string.community_info_unsubscribe
        })
    // Holds the community and its subscription as of this bind; the next Loaded state makes new
    // listeners.
    val item = CommunityHeaderItem(communityView, communityView.subscribed)
    // Kind 0 follows the community or stops following it; kind 1 opens its feed.
    header.button1.setOnClickListener(CommunityActionClickListener(viewModel, item, 0))
    header.button2.setText(R.string.community_info_view_community)
    header.button2.setOnClickListener(CommunityActionClickListener(viewModel, item, 1))

    binding.blockCommunity.setText(
        if (communityView.blocked) R.string.community_info_unblock else R.string.community_info_block)
    binding.blockCommunity.setOnClickListener { viewModel.toggleBlock() }
  }

  /**
   * Says that the community is now blocked or unblocked (by the returned state), with Undo to block
   * or unblock it back, or that blocking or unblocking it failed.
   */
  private fun showBlockChange(change: CommunityActions.CommunityChange) {
    // A failed change has no community: the message follows change.enabled, the block or unblock
    // that was asked.
    val communityView = change.result.getOrNull()
    if (communityView == null) {
      Snackbar.make(
              binding.root,
              if (change.enabled) R.string.error_unable_to_block_community else R.string.error_unblocking,
              Snackbar.LENGTH_LONG)
          .show()
      return
    }
    // Undo asks for the opposite of the state returned: blocked = true calls blockCommunity(id,
    // false).
    val blocked = communityView.blocked
    Snackbar.make(
            binding.root,
            if (blocked) R.string.community_blocked else R.string.community_unblocked,
            Snackbar.LENGTH_LONG)
        .setAction(R.string.undo) {
          viewModel.blockCommunity(change.communityId, !blocked)
        }
        .show()
  }

  companion object {
    /**
     * The key under which onViewCreated reads the community to show.
     */
    const val ARG_COMMUNITY_REF = "communityRef"
  }
}
