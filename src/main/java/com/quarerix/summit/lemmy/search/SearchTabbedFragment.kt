package com.quarerix.summit.lemmy.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.quarerix.summit.api.dto.lemmy.SearchType
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.util.BaseFragment
import com.quarerix.summit.util.graphViewModelFactory
import unnamed.SearchEditorActionListener
import unnamed.SearchTabsBinding

/**
 * The results of a search ("query" argument) in tabs: posts, comments, communities and people.
 * The search field on top searches again.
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
          override fun getItemCount(): Int = viewModel.tabs.size

          override fun createFragment(position: Int): Fragment =
              SearchResultsFragment().apply {
                arguments =
                    Bundle().apply { putString(SearchResultsFragment.ARG_TYPE, viewModel.tabs[position].name) }
              }
        }
    TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
          tab.setText(titleOf(viewModel.tabs[position]))
        }
        .attach()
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
  }

  /** Shows the results tab at [position]. */
  fun selectTab(position: Int) {
    viewModel.tabClicked.value = true
    binding.viewPager.setCurrentItem(position, false)
  }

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
