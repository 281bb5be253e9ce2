package com.quarerix.summit.lemmy.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.quarerix.summit.api.dto.lemmy.ListingType
import com.quarerix.summit.api.dto.lemmy.SearchType
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.CommunitySortOrder
import com.quarerix.summit.lemmy.SortTypeMapper
import com.quarerix.summit.util.BaseFragment
import com.quarerix.summit.util.SummitActivity
import com.quarerix.summit.util.graphViewModelFactory
import kotlinx.coroutines.launch
import unnamed.BottomMenu
import unnamed.MenuItemData
import unnamed.SearchEditorActionListener
import unnamed.SearchTabbedSupplier
import unnamed.SearchTabsBinding
import unnamed.Transform

/**
 * The results of a search ("query" argument) in tabs: posts, comments, communities and people.
 * The search field on top searches again; the filter button picks the listing type the results
 * are limited to (the button shows it) and the sort button their order. Tapping the tab shown
 * again scrolls its results back to the top.
 */
class SearchTabbedFragment : BaseFragment<SearchTabsBinding>() {

  val viewModel: SearchTabbedViewModel by viewModels {
    graphViewModelFactory { _, savedStateHandle -> SearchTabbedViewModel(savedStateHandle) }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    binding = SearchTabsBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val viewModel = viewModel
    if (savedInstanceState == null) {
      binding.searchEditText.setText(viewModel.query.value)
    }
    binding.searchEditText.setOnEditorActionListener(SearchEditorActionListener(1, this))
    binding.viewPager.adapter =
        object : FragmentStateAdapter(this) {
          override fun getItemCount(): Int = viewModel.types.size

          override fun createFragment(position: Int): Fragment =
              SearchResultsFragment().apply {
                arguments =
                    Bundle().apply { putString(SearchResultsFragment.ARG_TYPE, viewModel.types[position].name) }
              }
        }
    TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
          tab.setText(titleOf(viewModel.types[position]))
        }
        .attach()
    binding.tabLayout.addOnTabSelectedListener(
        object : TabLayout.OnTabSelectedListener {
          override fun onTabSelected(tab: TabLayout.Tab) {}

          override fun onTabUnselected(tab: TabLayout.Tab) {}

          override fun onTabReselected(tab: TabLayout.Tab) {
            SearchTabbedSupplier(this@SearchTabbedFragment, 0).get()
          }
        })
    binding.filterButton.setOnClickListener { showListingTypeMenu() }
    binding.sortButton.setOnClickListener { showSortMenu() }
    viewLifecycleOwner.lifecycleScope.launch {
      viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.listingTypeState.collect { binding.filterButton.text = listingTypeLabel(it) }
      }
    }
    binding.viewPager.setCurrentItem(viewModel.currentTab, false)
    binding.viewPager.registerOnPageChangeCallback(
        object : ViewPager2.OnPageChangeCallback() {
          override fun onPageSelected(position: Int) {
            viewModel.currentTab = position
          }
        })
  }

  /** Searches for the text of the search field in every tab. */
  fun performSearch() {
    val query = binding.searchEditText.text?.toString()?.trim().orEmpty()
    if (query.isEmpty()) return
    viewModel.setQuery(query)
    scrollTabsToTop()
  }

  /** Shows the tabs' new results from their top, not where the old ones were scrolled to. */
  private fun scrollTabsToTop() = viewModel.tabs.values.forEach { it.scrollTo(0, false) }

  /** Shows the results tab at [position]. */
  fun selectTab(position: Int) {
    viewModel.tabClicked.value = true
    binding.viewPager.setCurrentItem(position, false)
  }

  /** The orders the results can come in, the current one marked; the one picked searches again. */
  private fun showSortMenu() {
    val menu = BottomMenu(requireContext())
    menu.setTitleRes(R.string.sort_by)
    menu.addStringItem(R.id.sort_order_active, R.string.sort_order_active)
    menu.addStringItem(R.id.sort_order_hot, R.string.sort_order_hot)
    menu.addStringItem(R.id.sort_order_new, R.string.sort_order_new)
    menu.addStringItem(R.id.sort_order_old, R.string.sort_order_old)
    menu.addStringItem(R.id.sort_order_most_comments, R.string.sort_order_most_comments)
    menu.addStringItem(R.id.sort_order_new_comments, R.string.sort_order_new_comments)
    menu.addStringItem(R.id.sort_order_controversial, R.string.sort_order_controversial)
    menu.addStringItem(R.id.sort_order_scaled, R.string.sort_order_scaled)
    val current = SearchTabbedSupplier(this, 1).get() as CommunitySortOrder
    menu.setTargetId(SortTypeMapper.toMenuId(SortTypeMapper.toSortType(current)))
    menu.onMenuItemClickListener = Transform { item ->
      val sortOrder = SortTypeMapper.fromMenuId((item as MenuItemData).id)
      if (sortOrder != null) {
        viewModel.setSortType(SortTypeMapper.toSortType(sortOrder))
        scrollTabsToTop()
      }
      Unit
    }
    (requireActivity() as SummitActivity).showSheet(menu, true)
  }

  /**
   * The listing types the results can be limited to, each but All with what it keeps, the current
   * one marked (All while none is picked); the one picked searches again.
   */
  private fun showListingTypeMenu() {
    val menu = BottomMenu(requireContext())
    menu.setTitleRes(R.string.other_filters)
    for (type in ListingType.entries) {
      val description =
          when (type) {
            ListingType.All -> null
            ListingType.Local -> R.string.local_search_desc
            ListingType.Subscribed -> R.string.subscribed_search_desc
            ListingType.ModeratorView -> R.string.moderator_view_search_desc
          }
      menu.adapter.items.add(
          MenuItemData(type.ordinal, listingTypeLabel(type), description?.let(::getString), null, 0, 0))
    }
    menu.setTargetId((viewModel.listingTypeState.value ?: ListingType.All).ordinal)
    menu.onMenuItemClickListener = Transform { item ->
      viewModel.setListingType(ListingType.entries[(item as MenuItemData).id])
      scrollTabsToTop()
      Unit
    }
    (requireActivity() as SummitActivity).showSheet(menu, true)
  }

  /** The name of [type]; with none picked, the name of the choice itself. */
  private fun listingTypeLabel(type: ListingType?): String =
      getString(
          when (type) {
            null -> R.string.other_filters
            ListingType.All -> R.string.all
            ListingType.Local -> R.string.local
            ListingType.Subscribed -> R.string.subscribed
            ListingType.ModeratorView -> R.string.moderator_view
          })

  private fun titleOf(type: SearchType): Int =
      when (type) {
        SearchType.Comments -> R.string.comments
        SearchType.Communities -> R.string.communities
        SearchType.Users -> R.string.people
        else -> R.string.posts
      }

  companion object {
    const val ARG_QUERY = "query"
  }
}
