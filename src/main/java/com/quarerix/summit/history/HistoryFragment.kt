package com.quarerix.summit.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarerix.summit.databinding.HistoryBinding
import com.quarerix.summit.databinding.SearchResultItemBinding
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.PostRef
import com.quarerix.summit.util.BaseFragment
import com.quarerix.summit.util.graphViewModelFactory

/**
 * The browsing history: the posts opened, the last first. Choosing one opens it again above the
 * feed; the last row clears the history. The search in the toolbar narrows the list to the posts
 * whose title holds the text typed.
 */
class HistoryFragment : BaseFragment<HistoryBinding>() {

  val viewModel: HistoryViewModel by viewModels {
    graphViewModelFactory { component, _ -> HistoryViewModel(component.historyManagerProvider.get()) }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    binding = HistoryBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.toolbar.inflateMenu(R.menu.menu_history)
    val searchView = binding.toolbar.menu.findItem(R.id.history_search).actionView as SearchView
    searchView.queryHint = getString(R.string.search)
    searchView.setOnQueryTextListener(
        object : SearchView.OnQueryTextListener {
          override fun onQueryTextSubmit(query: String): Boolean = false

          override fun onQueryTextChange(newText: String): Boolean {
            viewModel.setQuery(newText)
            return true
          }
        })
    val adapter = HistoryAdapter(::onEntryClick) { viewModel.clearHistory() }
    binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
    binding.recyclerView.adapter = adapter
    viewModel.history.observe(viewLifecycleOwner) { entries ->
      adapter.entries = entries
      if (entries.isEmpty()) {
        binding.loadingView.showErrorText(
            if (viewModel.query.isBlank()) R.string.history_empty else R.string.no_results)
      } else {
        binding.loadingView.hideAll()
      }
    }
    // Entries may have been added while the screen was away.
    viewModel.refresh(true)
  }

  /** Posts open above the feed: the history (and the settings under it) closes first (launchPage). */
  private fun onEntryClick(entry: HistoryEntry) {
    getMainActivity()?.launchPage(PostRef(entry.instance, entry.postId))
  }

  /** The entries, then a row that clears them all (shown only when there are entries). */
  class HistoryAdapter(
      private val onEntryClick: (HistoryEntry) -> Unit,
      private val onClearClick: () -> Unit,
  ) : RecyclerView.Adapter<HistoryAdapter.ViewHolder>() {
    class ViewHolder(val binding: SearchResultItemBinding) : RecyclerView.ViewHolder(binding.root)

    var entries: List<HistoryEntry> = emptyList()
      set(value) {
        field = value
        notifyDataSetChanged()
      }

    override fun getItemCount(): Int = if (entries.isEmpty()) 0 else entries.size + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(SearchResultItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
      val b = holder.binding
      b.bodyText.visibility = View.GONE
      if (position == entries.size) {
        b.headerText.visibility = View.GONE
        b.title.setText(R.string.clear_history)
        b.root.setOnClickListener { onClearClick() }
        return
      }
      val entry = entries[position]
      b.headerText.visibility = View.VISIBLE
      b.headerText.text = entry.instance
      b.title.text = entry.title
      b.root.setOnClickListener { onEntryClick(entry) }
    }
  }

  companion object
}
