/*
 * Wires one block list screen. It sets the toolbar, fills a BlockedEntriesAdapter from the view
 * model's state through the caller's entriesOf mapping, and starts a load. The caller picks which
 * list shows and handles row taps through onUnblock, which gets the tapped row's position.
 */
package com.quarerix.summit.settings.webSettings.blockList

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.quarerix.summit.fdroid.R
import unnamed.SettingsListBinding

/** Shows one kind of a block list in a settings list screen and keeps it in step with the server. */
internal object BlockListScreen {

  fun show(
      binding: SettingsListBinding,
      title: String,
      viewModel: BlockListViewModel,
      owner: androidx.lifecycle.LifecycleOwner,
      entriesOf: (BlockListViewModel.BlockList) -> List<BlockedEntriesAdapter.Entry>,
      onUnblock: (Int) -> Unit,
      onBack: () -> Unit,
  ) {
    binding.toolbar.title = title
    binding.toolbar.setNavigationIcon(R.drawable.settings_ic_arrow_back)
    binding.toolbar.setNavigationOnClickListener { onBack() }
    val adapter = BlockedEntriesAdapter(onUnblock)
    binding.recyclerView.layoutManager = LinearLayoutManager(binding.root.context)
    binding.recyclerView.adapter = adapter
    // Failed keeps the rows on screen and only shows a snackbar; NotSignedIn empties them; Loading
    // only makes the list visible, with no spinner.
    viewModel.state.observe(owner) { state ->
      when (state) {
        is BlockListViewModel.State.Loaded -> adapter.entries = entriesOf(state.blockList)
        is BlockListViewModel.State.Failed ->
            Snackbar.make(
                    binding.root,
                    if (state.whileUnblocking) R.string.error_unblocking else R.string.error_loading_block_list,
                    Snackbar.LENGTH_LONG)
                .show()
        is BlockListViewModel.State.NotSignedIn -> {
          adapter.entries = emptyList()
          Snackbar.make(binding.root, R.string.block_list_needs_account, Snackbar.LENGTH_LONG).show()
        }
        is BlockListViewModel.State.Loading -> binding.recyclerView.visibility = View.VISIBLE
      }
    }
    // Loads on every show, after the observer is set, so a list held from before stays visible
    // until the new result replaces it.
    viewModel.loadBlockList()
  }

  /** The host of a blocked person's or community's [actorId], which names its instance. */
  fun hostOf(actorId: String): String = android.net.Uri.parse(actorId).host ?: actorId
}
