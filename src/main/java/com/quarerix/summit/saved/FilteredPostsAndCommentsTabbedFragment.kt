/*
 * Hosts two tabs in a ViewPager2: posts at position 0 and comments at position 1. Both tabs read
 * the FilteredItemsViewModel created here for the type in the arguments, which also picks the
 * toolbar title. The view model is scoped to this fragment, so it outlives the recreation of
 * either tab and keeps their loaded pages.
 */
package com.quarerix.summit.saved

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.quarerix.summit.databinding.FilteredPostsAndCommentsTabbedBinding
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.util.BaseFragment
import com.quarerix.summit.util.graphViewModelFactory

/**
 * The posts and comments the account saved (or upvoted, or downvoted: the "type" argument), in two
 * tabs. Both tabs share this fragment's view model.
 */
class FilteredPostsAndCommentsTabbedFragment : BaseFragment<FilteredPostsAndCommentsTabbedBinding>() {

  /**
   * valueOf throws IllegalArgumentException on an unknown name. A missing argument means Saved.
   */
  val type: FilteredPostAndCommentsType
    get() =
        arguments?.getString(ARG_TYPE)?.let { FilteredPostAndCommentsType.valueOf(it) }
            ?: FilteredPostAndCommentsType.Saved

  /**
   * Built on first access. The factory reads type only at that moment.
   */
  val viewModel: FilteredItemsViewModel by viewModels {
    graphViewModelFactory { component, _ ->
      FilteredItemsViewModel(component.accountAwareLemmyClientProvider.get(), type, component.accountManagerProvider.get())
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    binding = FilteredPostsAndCommentsTabbedBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.toolbar.setTitle(
        when (viewModel.type) {
          FilteredPostAndCommentsType.Saved -> R.string.saved
          FilteredPostAndCommentsType.Upvoted -> R.string.upvoted
          FilteredPostAndCommentsType.Downvoted -> R.string.downvoted
        })
    binding.viewPager.adapter =
        object : FragmentStateAdapter(this) {
          // Always two pages, matching the two branches of createFragment.
          override fun getItemCount(): Int = 2

          override fun createFragment(position: Int): Fragment =
              if (position == 0) FilteredPostsFragment() else FilteredCommentsFragment()
        }
    // Tab labels follow the same positions as createFragment: 0 is posts, any other position is
    // comments.
    TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
          tab.setText(if (position == 0) R.string.posts else R.string.comments)
        }
        .attach()
  }

  /** Shows the posts tab (0) or the comments tab (1). */
  fun selectTab(position: Int, smoothScroll: Boolean) {
    // Uses binding, so it must be called only while the view exists.
    binding.viewPager.setCurrentItem(position, smoothScroll)
  }

  companion object {
    /**
     * The value is an enum constant's name, for example "Upvoted", read back with valueOf.
     */
    const val ARG_TYPE = "type"
  }
}
