/*
 * Lists blocked instances in the shared block-list screen and unblocks the one whose row is
 * clicked. The local list shown links the two callbacks: the entry mapper fills it and the click
 * handler reads it.
 */
package com.quarerix.summit.settings.webSettings.blockList.instance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.settings.webSettings.blockList.BlockListScreen
import com.quarerix.summit.settings.webSettings.blockList.BlockListViewModel
import com.quarerix.summit.settings.webSettings.blockList.BlockedEntriesAdapter
import unnamed.SettingsListBinding

/** The instances the account in use blocked; each can be unblocked. */
class SettingsInstanceBlockListFragment : Hilt_SettingsInstanceBlockListFragment() {

  /**
   * No factory is given, so the base class's getDefaultViewModelProviderFactory supplies it.
   */
  val viewModelDelegate = viewModels<BlockListViewModel>()

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = SettingsListBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val viewModel = viewModelDelegate.value
    // Empty until the first list is mapped. With shown = [7, 12], a click on position 1 unblocks
    // 12; position 2, or any click before a list arrives, unblocks nothing.
    var shown: List<Int> = emptyList()
    BlockListScreen.show(
        binding,
        getString(R.string.blocked_instances),
        viewModel,
        viewLifecycleOwner,
        { list ->
          shown = list.instances.map { it.instance.id }
          // Built in the same order as shown, so entry i is instance shown[i]. The title is the
          // domain and the subtitle is the site name, or an empty string when there is no site.
          // The third value is always false.
          list.instances.map { BlockedEntriesAdapter.Entry(it.instance.domain, it.site?.name ?: "", false) }
        },
        { position -> shown.getOrNull(position)?.let { viewModel.unblockInstance(it) } },
        { requireActivity().onBackPressedDispatcher.onBackPressed() },
    )
  }
}
