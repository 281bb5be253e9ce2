/*
 * Shows the blocked communities through the shared BlockListScreen.show. It passes the binding,
 * the title, the view model and the view's lifecycle owner. It also passes three callbacks: one
 * turns the block list into adapter entries, one handles a clicked position and one goes back the
 * way the system back press does.
 */
package com.quarerix.summit.settings.webSettings.blockList.community

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.settings.webSettings.blockList.BlockListScreen
import com.quarerix.summit.settings.webSettings.blockList.BlockListViewModel
import com.quarerix.summit.settings.webSettings.blockList.BlockedEntriesAdapter
import unnamed.BlockListCallback
import unnamed.SettingsListBinding

/** The communities the account in use blocked; each can be unblocked. */
class SettingsCommunityBlockListFragment : Hilt_SettingsCommunityBlockListFragment() {

  /**
   * Lazy: nothing is created until onViewCreated reads value, and the same view model comes back
   * for this fragment after a configuration change.
   */
  @JvmField val viewModelDelegate = viewModels<BlockListViewModel>()

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = SettingsListBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val viewModel = viewModelDelegate.value
    BlockListScreen.show(
        binding,
        getString(R.string.blocked_communities),
        viewModel,
        viewLifecycleOwner,
        { list ->
          list.communities.map {
            val community = it.blockedCommunity.community
            // The subtitle is "!" + name + "@" + the host that hostOf gives, so a community named
            // pics on host h reads !pics@h. The third value is copied from the item's isRemoving.
            BlockedEntriesAdapter.Entry(community.title, "!" + community.name + "@" + BlockListScreen.hostOf(community.actorId), it.isRemoving)
          }
        },
        { position -> BlockListCallback(this, 0).invoke(position) },
        { requireActivity().onBackPressedDispatcher.onBackPressed() },
    )
  }
}
