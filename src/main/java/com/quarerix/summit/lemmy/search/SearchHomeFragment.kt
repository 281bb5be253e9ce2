/*
 * Sets up the search start page. A toolbar menu item opens SearchHomeConfigDialogFragment, whose
 * change result makes SearchHomeViewModel refresh, and the view model's item list feeds
 * HomeAdapter. The search field's editor action is handled by SearchEditorActionListener, given
 * this fragment; performSearch trims the text and navigates to the tabbed search. Row taps come
 * back to onItemClick, which launches pages through the activity for links and communities and
 * ignores headers.
 */
package com.quarerix.summit.lemmy.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarerix.summit.databinding.SearchResultItemBinding
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.CommunityRef
import com.quarerix.summit.util.BaseFragment
import com.quarerix.summit.util.graphViewModelFactory
import unnamed.SearchEditorActionListener
import unnamed.SearchHomeBinding

/**
 * The start of search: a search field, the links the search home's config turns on and the
 * communities the account follows. A search opens [SearchTabbedFragment] with the query.
 */
class SearchHomeFragment : BaseFragment<SearchHomeBinding>() {

  /**
   * The view model gets the account-aware client and the preferences that hold the search home
   * config.
   */
  val viewModel: SearchHomeViewModel by viewModels {
    graphViewModelFactory { component, _ ->
      SearchHomeViewModel(
          component.accountAwareLemmyClientProvider.get(),
          component.preferencesStoreProvider.get().preferences,
      )
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    binding = SearchHomeBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.toolbar.inflateMenu(R.menu.menu_search_home)
    binding.toolbar.setOnMenuItemClickListener { item ->
      if (item.itemId == R.id.search_home_config) {
        // Shown on the child manager, so its result reaches the listener registered on
        // childFragmentManager just below.
        SearchHomeConfigDialogFragment().show(childFragmentManager, "SearchHomeConfigDialogFragment")
        true
      } else {
        false
      }
    }
    // Tied to the view lifecycle. A config change triggers refresh, which rebuilds the items with
    // the new switches.
    childFragmentManager.setFragmentResultListener(
        SearchHomeConfigDialogFragment.REQUEST_KEY, viewLifecycleOwner) { _, _ ->
          viewModel.refresh()
        }
    binding.searchEditText.setOnEditorActionListener(SearchEditorActionListener(0, this))

    val adapter = HomeAdapter { item -> onItemClick(item) }
    binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
    binding.recyclerView.adapter = adapter
    viewModel.items.observe(viewLifecycleOwner) { adapter.items = it }
    // Runs on every view creation, including a return from the back stack, so the list reflects
    // the latest config and subscriptions.
    viewModel.refresh()
  }

  /** Searches for the text of the search field; an empty field searches nothing. */
  fun performSearch() {
    // Null text becomes an empty string. Whitespace-only input trims to empty, and the early
    // return means no navigation happens.
    val query = binding.searchEditText.text?.toString()?.trim().orEmpty()
    if (query.isEmpty()) return
    findNavController().navigate(R.id.searchTabbedFragment, bundleOf(SearchTabbedFragment.ARG_QUERY to query))
  }

  private fun onItemClick(item: SearchHomeViewModel.Item) {
    // When getSummitActivity gives null, the tap does nothing.
    val activity = getSummitActivity() ?: return
    when (item) {
      is SearchHomeViewModel.Item.Header -> {}
      is SearchHomeViewModel.Item.Link -> activity.launchPage(item.pageRef)
      is SearchHomeViewModel.Item.Community -> {
        val community = item.communityView.community
        // A local community is named against the instance the list came from; a remote one against
        // the host part of its actor id.
        val home = if (community.local) item.instance else android.net.Uri.parse(community.actorId).host
        activity.launchPage(CommunityRef.CommunityRefByName(community.name, home))
      }
    }
  }

  /** The links, then a header and one row per community. */
  class HomeAdapter(private val onClick: (SearchHomeViewModel.Item) -> Unit) :
      RecyclerView.Adapter<HomeAdapter.ViewHolder>() {
    class ViewHolder(val binding: SearchResultItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Every assignment redraws all rows through notifyDataSetChanged; there is no item diffing.
     */
    var items: List<SearchHomeViewModel.Item> = emptyList()
      set(value) {
        field = value
        notifyDataSetChanged()
      }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(SearchResultItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
      val item = items[position]
      val b = holder.binding
      // Reset on each bind because holders are reused. A row that last showed a community would
      // otherwise keep its body text visible.
      b.headerText.visibility = View.GONE
      b.bodyText.visibility = View.GONE
      when (item) {
        is SearchHomeViewModel.Item.Header -> {
          b.headerText.visibility = View.VISIBLE
          b.headerText.setText(item.titleRes)
          // Headers clear the title so a reused row does not show a previous link or community
          // name.
          b.title.text = null
        }
        is SearchHomeViewModel.Item.Link -> b.title.setText(item.titleRes)
        is SearchHomeViewModel.Item.Community -> {
          b.title.text = item.communityView.community.title
          b.bodyText.visibility = View.VISIBLE
          b.bodyText.text = item.communityView.community.name
        }
      }
      // Set on every bind so the listener captures this position's item. Header rows get one too,
      // but onItemClick ignores them.
      b.root.setOnClickListener { onClick(item) }
    }
  }
}
