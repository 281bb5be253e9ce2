package com.quarerix.summit.main

import android.view.View
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.asLiveData
import com.quarerix.summit.api.AccountAwareLemmyClient
import com.quarerix.summit.api.NotAuthenticatedException
import com.quarerix.summit.api.dto.lemmy.CommunityView
import com.quarerix.summit.api.dto.lemmy.SubscribedType
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.CommunityRef
import com.quarerix.summit.lemmy.community.CommunityViewModel
import com.quarerix.summit.util.SummitActivity
import unnamed.CommunityClickListener
import unnamed.FragmentCommunityBinding

/**
 * The app bar of a feed: the feed's name, which opens the community's page of information, a
 * button that follows the community or stops following it, and one that opens the list of the
 * instance's communities.
 */
class CommunityAppBarController(
    @JvmField val activity: SummitActivity,
    @JvmField val viewModel: CommunityViewModel,
    @JvmField val apiClient: AccountAwareLemmyClient,
    private val binding: FragmentCommunityBinding,
) {

  fun setup(lifecycleOwner: LifecycleOwner) {
    viewModel.currentCommunityRef.asLiveData().observe(lifecycleOwner) { communityRef ->
      bindCommunity(communityRef)
      bindSubscription(communityRef, viewModel.communityView.value)
    }
    viewModel.communityView.asLiveData().observe(lifecycleOwner) { communityView ->
      bindSubscription(viewModel.currentCommunityRef.value, communityView)
    }
    viewModel.subscriptionError.observe(lifecycleOwner) { error ->
      if (error != null) {
        val message =
            if (error is NotAuthenticatedException) {
              activity.getString(R.string.post_error_sign_in)
            } else {
              activity.getString(R.string.post_error_action, error.message ?: error.toString())
            }
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
        viewModel.subscriptionErrorShown()
      }
    }
  }

  private fun bindCommunity(communityRef: CommunityRef) {
    binding.communityTitle.text = communityRef.getName(activity)
    // Only a community has a page of information.
    binding.communityTitle.setOnClickListener(
        if (communityRef is CommunityRef.CommunityRefByName) {
          CommunityClickListener(communityRef, this)
        } else {
          null
        })
    binding.communitiesButton.setOnClickListener(CommunityClickListener(this, communityRef, 2))
  }

  private fun bindSubscription(communityRef: CommunityRef, communityView: CommunityView?) {
    if (communityRef !is CommunityRef.CommunityRefByName || communityView == null) {
      binding.subscribeButton.visibility = View.GONE
      return
    }
    binding.communityTitle.text = communityView.community.title
    binding.subscribeButton.visibility = View.VISIBLE
    val subscribed = communityView.subscribed != SubscribedType.NotSubscribed
    binding.subscribeButton.setText(
        when (communityView.subscribed) {
          SubscribedType.Pending -> R.string.community_info_subscription_pending
          SubscribedType.NotSubscribed -> R.string.community_info_subscribe
          else -> R.string.community_info_unsubscribe
        })
    // Mode 0 unsubscribes, mode 1 subscribes.
    binding.subscribeButton.setOnClickListener(
        CommunityClickListener(this, communityRef, if (subscribed) 0 else 1))
  }

  companion object {
    /**
     * The instance [communityRef] names; null for the current account's instance. The feeds of a
     * whole instance (Local, All, Subscribed, Moderated) are read from the account in use, whatever
     * instance their ref kept from before a switch of account, so theirs is the current one.
     */
    @JvmStatic
    fun instanceOf(communityRef: CommunityRef): String? =
        when (communityRef) {
          is CommunityRef.CommunityRefByName -> communityRef.instance
          is CommunityRef.Local, is CommunityRef.All, is CommunityRef.Subscribed,
          is CommunityRef.ModeratedCommunities, is CommunityRef.AllSubscribed, is CommunityRef.MultiCommunity -> null
        }
  }
}
