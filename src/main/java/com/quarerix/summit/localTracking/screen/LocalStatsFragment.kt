/*
 * Shows this device's counted stats for the account in use as one scrolling list.
 * LocalStatsServerViewModel counts the events, and each section it returns becomes a title row
 * followed by its stat rows. A person row whose ref is not known yet asks the person resolver for
 * it. Each resolution counts the stats again, so the row picks its name up from the resolver's
 * cache. Tapping a title opens LocalStatsListFragment for that list, and tapping a community goes
 * back to the main fragment before opening its page.
 */
package com.quarerix.summit.localTracking.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarerix.summit.databinding.HistoryBinding
import com.quarerix.summit.databinding.SearchResultItemBinding
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.localTracking.screen.list.LocalStatsListFragment.LocalStatsListType
import com.quarerix.summit.localTracking.screen.list.bindStatRow
import com.quarerix.summit.util.BaseFragment
import com.quarerix.summit.util.graphViewModelFactory
import kotlinx.coroutines.launch
import unnamed.CommunityStatItem
import unnamed.LocalStatsNavigator
import unnamed.PersonStatItem
import unnamed.StatefulData

/**
 * The local stats: what this device counted for the account in use (communities visited,
 * communities whose posts were read, people interacted with), a few of each. A title opens the
 * whole list; a community or person opens its page. The toolbar's menu opens the settings of
 * local stats.
 */
class LocalStatsFragment : BaseFragment<HistoryBinding>() {

  /**
   * The factory gives the view model the account manager, the tracked-event DAO and the component,
   * whose client the view model's resolver uses.
   */
  val viewModel: LocalStatsServerViewModel by viewModels {
    graphViewModelFactory { component, _ ->
      LocalStatsServerViewModel(
          component.accountManagerProvider.get(),
          component.mainDatabaseProvider.get().trackedEventDao(),
          component)
    }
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
    binding.toolbar.title = getString(R.string.local_stats)
    binding.toolbar.inflateMenu(R.menu.menu_local_stats)
    // The listener returns true for every item, so any tap counts as handled, even one that is not
    // on settings.
    binding.toolbar.setOnMenuItemClickListener {
      // The settings item opens the settings of local stats (what is counted, clearing it).
      if (it.itemId == R.id.settings) {
        getMainActivity()
            ?.getNavController()
            ?.navigate(R.id.action_global_settingsFragment, bundleOf("link" to "local_tracking_events"))
      }
      true
    }
    val adapter = LocalStatsAdapter(::onTitleClick, ::onItemClick)
    binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
    binding.recyclerView.adapter = adapter
    // The resolver lives in the view model and outlives the view; the view model's init collects
    // the resolver's requests and resolves each one.
    val resolver = viewModel.resolver.personResolver
    // Loading and error states carry no data, so they give an empty section list and clear the
    // adapter.
    viewModel.statsState.stateFlow.observe(viewLifecycleOwner) { state ->
      val sections = state.getDataOrNull()?.sections ?: emptyList()
      adapter.setSections(sections)
      // Loading is checked first, so an empty list during a load shows the spinner rather than the
      // empty message; an error with no data shows the empty message.
      when {
        state is StatefulData.Loading -> binding.loadingView.showProgressBar()
        sections.isEmpty() -> binding.loadingView.showErrorText(R.string.local_stats_empty)
        else -> binding.loadingView.hideAll()
      }
      // With TOP_COUNT at 3, one pass asks for at most three people, and only those still without
      // a ref.
      sections.flatMap { it.items }.filterIsInstance<PersonStatItem>().filter { it.personRef == null }
          .forEach { resolver.request(it.personId) }
    }
    // Each resolution recounts everything; the collection ends with the view's lifecycle.
    viewLifecycleOwner.lifecycleScope.launch { resolver.resolutions.collect { viewModel.loadStats() } }
    // Events may have been counted while the screen was away.
    viewModel.loadStats()
  }

  /**
   * The two enums hold the same three lists but name the third differently: TopUserInteractions
   * maps to UserInteractions.
   */
  private fun onTitleClick(type: LocalStatsAdapter.TitleType) {
    val listType =
        when (type) {
          LocalStatsAdapter.TitleType.FrequentedCommunities -> LocalStatsListType.FrequentedCommunities
          LocalStatsAdapter.TitleType.FavoriteCommunities -> LocalStatsListType.FavoriteCommunities
          LocalStatsAdapter.TitleType.TopUserInteractions -> LocalStatsListType.UserInteractions
        }
    // LocalStatsListFragment reads the list type from the "type" argument.
    findNavController().navigate(R.id.localStatsListFragment, bundleOf("type" to listType))
  }

  /**
   * Items arrive as Any; rows of any other type do nothing when tapped.
   */
  private fun onItemClick(item: Any) {
    when (item) {
      is CommunityStatItem -> {
        // A community's page opens above the feed: the stats (and what is under them) close first.
        val activity = getMainActivity() ?: return
        // Pops everything above the main fragment and keeps it; the pending transactions then run
        // at once, so the main fragment is in place before the page opens in it.
        findNavController().popBackStack(R.id.mainFragment, false)
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
            ?.childFragmentManager
            ?.executePendingTransactions()
        activity.launchPage(item.communityRef)
      }
      // People's pages open above the stats.
      is PersonStatItem -> item.personRef?.let { LocalStatsNavigator(this, 1).apply2(it) }
    }
  }

  /** A title per part of the overview, each followed by its rows. */
  class LocalStatsAdapter(
      private val onTitleClick: (TitleType) -> Unit,
      private val onItemClick: (Any) -> Unit,
  ) : RecyclerView.Adapter<LocalStatsAdapter.ViewHolder>() {

    /**
     * Each title's string is also the toolbar title of the matching full list.
     */
    enum class TitleType(val titleRes: Int) {
      FrequentedCommunities(R.string.local_stats_frequented_communities),
      FavoriteCommunities(R.string.local_stats_favorite_communities),
      TopUserInteractions(R.string.local_stats_user_interactions),
    }

    class ViewHolder(val binding: SearchResultItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Title types and stat items share this one list. For example, sections of 2 and 3 items give
     * 7 rows: title, 2 items, title, 3 items.
     */
    private var rows: List<Any> = emptyList()

    fun setSections(sections: List<LocalStatsServerViewModel.Section>) {
      rows = sections.flatMap { listOf<Any>(it.type) + it.items }
      /**
       * The whole list is redrawn on every state the fragment observes.
       */
      notifyDataSetChanged()
    }

    override fun getItemCount(): Int = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(SearchResultItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * Every row uses one view type and one layout, so a recycled view may come from either kind of
     * row.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
      val b = holder.binding
      val row = rows[position]
      // The title branch sets the visibility of both texts itself; bindStatRow sets them back the
      // other way, so a recycled view switches cleanly between the two kinds of row.
      if (row is TitleType) {
        b.headerText.visibility = View.VISIBLE
        b.headerText.setText(R.string.local_stats_see_all)
        b.title.setText(row.titleRes)
        b.bodyText.visibility = View.GONE
        b.root.setOnClickListener { onTitleClick(row) }
      } else {
        bindStatRow(b, row, onItemClick)
      }
    }
  }
}
