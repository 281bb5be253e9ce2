/*
 * Lists blocked people in the shared block-list screen and unblocks the one whose row is clicked.
 * The local list shown links the two callbacks: the entry mapper fills it and the click handler
 * reads it.
 */
package com.quarerix.summit.settings.webSettings.blockList.user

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

/** The people the account in use blocked; each can be unblocked. */
class SettingsUserBlockListFragment : Hilt_SettingsUserBlockListFragment() {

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
    // Empty until the first list is mapped. With shown = [3, 9], a click on position 0 unblocks 3;
    // a position past the end unblocks nothing.
    var shown: List<Long> = emptyList()
    BlockListScreen.show(
        binding,
        getString(R.string.blocked_users),
        viewModel,
        viewLifecycleOwner,
        { list ->
          shown = list.persons.map { it.target.id }
          // Built in the same order as shown, so entry i is person shown[i]. The subtitle is "@" +
          // name + "@" + the host that hostOf gives, so user1 on host h reads @user1@h.
          list.persons.map {
            val person = it.target
            BlockedEntriesAdapter.Entry(person.name, "@" + person.name + "@" + BlockListScreen.hostOf(person.actorId), false)
          }
        },
        { position -> shown.getOrNull(position)?.let { viewModel.unblockPerson(it) } },
        { requireActivity().onBackPressedDispatcher.onBackPressed() },
    )
  }
}
