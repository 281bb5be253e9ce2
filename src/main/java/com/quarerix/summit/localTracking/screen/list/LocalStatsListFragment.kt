/*
 * Shows every community or person counted for one kind of list, passed in the "type" argument,
 * most counted first. LocalStatsListViewModel counts for that type and the account in use.
 * bindStatRow draws each row and is shared with the overview's adapter. As in the overview, people
 * without a ref are requested from the resolver, and each resolution loads the list again.
 */
package com.quarerix.summit.localTracking.screen.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarerix.summit.databinding.HistoryBinding
import com.quarerix.summit.databinding.SearchResultItemBinding
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.util.BaseFragment
import com.quarerix.summit.util.appComponent
import com.quarerix.summit.util.graphViewModelFactory
import kotlinx.coroutines.launch
import unnamed.CommunityStatItem
import unnamed.PersonStatItem
import unnamed.StatefulData

/**
 * One full list of the local stats ([LocalStatsListType]): every community or person counted,
 * the most counted first. A row opens the community's or the person's page.
 */
class LocalStatsListFragment : Hilt_LocalStatsListFragment<HistoryBinding>() {

  /**
   * These are the values LocalStatsFragment passes as "type"; titleRes becomes the toolbar title.
   */
  enum class LocalStatsListType(val titleRes: Int) {
    FrequentedCommunities(R.string.local_stats_frequented_communities),
    FavoriteCommunities(R.string.local_stats_favorite_communities),
    UserInteractions(R.string.local_stats_user_interactions),
  }

  val viewModel: LocalStatsListViewModel by viewModels {
    graphViewModelFactory { component, _ ->
      LocalStatsListViewModel(
          component.accountManagerProvider.get(),
          component.mainDatabaseProvider.get().trackedEventDao(),
          component)
    }
  }

  /**
   * Lazy, so the arguments are read only once the fragment is in use.
   */
  private val args by lazy { LocalStatsListFragmentArgs.fromBundle(requireArguments()) }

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
    binding.toolbar.title = getString(args.type.titleRes)
    val adapter = StatsAdapter(::onItemClick)
    binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
    binding.recyclerView.adapter = adapter
    val resolver = viewModel.resolver.personResolver
    viewModel.statsState.stateFlow.observe(viewLifecycleOwner) { state ->
      val items = state.getDataOrNull()?.items ?: emptyList()
      // The adapter's setter redraws the list.
      adapter.items = items
      // Loading is checked first so an empty list during a load shows the spinner; an error with
      // no data shows the empty message.
      when {
        state is StatefulData.Loading -> binding.loadingView.showProgressBar()
        items.isEmpty() -> binding.loadingView.showErrorText(R.string.local_stats_empty)
        else -> binding.loadingView.hideAll()
      }
      // People are stored by id: their names are asked for, and the list counted again when known.
      items.filterIsInstance<PersonStatItem>().filter { it.personRef == null }.forEach { resolver.request(it.personId) }
    }
    // Each resolution reloads the list, and the collection ends with the view.
    viewLifecycleOwner.lifecycleScope.launch { resolver.resolutions.collect { load() } }
    load()
  }

  /**
   * The account is read on every load, so each reload counts for whichever account is in use at
   * that moment.
   */
  private fun load() {
    val accountManager = appComponent().accountManagerProvider.get()
    viewModel.loadStats(args.type, accountManager.currentAccount.value.id)
  }

  /**
   * Unlike the overview, pages open directly without going back to the main fragment, and a person
   * without a ref does nothing.
   */
  private fun onItemClick(item: Any) {
    val activity = getMainActivity() ?: return
    when (item) {
      is CommunityStatItem -> activity.launchPage(item.communityRef)
      is PersonStatItem -> item.personRef?.let { activity.launchPage(it) }
    }
  }

  /** The rows: a community or a person, with its count. */
  class StatsAdapter(private val onClick: (Any) -> Unit) :
      RecyclerView.Adapter<StatsAdapter.ViewHolder>() {
    class ViewHolder(val binding: SearchResultItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Any new list redraws every row.
     */
    var items: List<Any> = emptyList()
      set(value) {
        field = value
        notifyDataSetChanged()
      }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(SearchResultItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
      bindStatRow(holder.binding, items[position], onClick)
    }
  }
}

/** Shows [item] (a community's or a person's count) in a row that [onClick] acts on. */
fun bindStatRow(b: SearchResultItemBinding, item: Any, onClick: (Any) -> Unit) {
  // Sets both texts' visibility, since the overview's title rows share this layout and set them
  // the other way.
  val context = b.root.context
  b.headerText.visibility = View.GONE
  b.bodyText.visibility = View.VISIBLE
  when (item) {
    is CommunityStatItem -> {
      b.title.text = item.communityRef.getName(context)
      // The plural form is chosen by the count, which is also formatted into it, so 1 and 5 get
      // different wording.
      b.bodyText.text = context.resources.getQuantityString(R.plurals.local_stats_count, item.count, item.count)
    }
    is PersonStatItem -> {
      // Until the person resolves, the title shows their id; a null id shows 0.
      b.title.text = item.personRef?.fullName ?: context.getString(R.string.local_stats_person_id, item.personId ?: 0L)
      b.bodyText.text = context.resources.getQuantityString(R.plurals.local_stats_count, item.count, item.count)
    }
  }
  // The listener is set again on each bind, so a recycled row acts on its current item.
  b.root.setOnClickListener { onClick(item) }
}
