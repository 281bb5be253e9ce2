/*
 * Hosts two pages in a ViewPager2 with matching tabs: position 0 is the drafts list and position 1
 * the templates list. The same position rule appears three times, in the adapter, in the tab
 * labels and in the menu handling. The toolbar menu is inflated once. A page-change callback shows
 * its delete-all item only on the drafts page, and a menu click goes to whichever drafts page is
 * found at the moment of the click.
 */
package com.quarerix.summit.drafts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.quarerix.summit.drafts.drafts.DraftsFragment
import com.quarerix.summit.drafts.templates.PostAndCommentTemplatesFragment
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.util.BaseFragment
import unnamed.DraftsTabsBinding

/**
 * The drafts and the post and comment templates, in two tabs. On the drafts tab the toolbar's
 * delete-all action deletes every draft once the user confirms.
 */
class DraftsAndTemplatesTabbedFragment : BaseFragment<DraftsTabsBinding>() {

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    binding = DraftsTabsBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val binding = binding
    binding.viewPager.adapter =
        object : FragmentStateAdapter(this) {
          // The count must stay in step with createFragment and the tab labels, which both map
          // position 0 to drafts and any other position to templates.
          override fun getItemCount(): Int = 2

          override fun createFragment(position: Int): Fragment =
              if (position == 0) DraftsFragment() else PostAndCommentTemplatesFragment()
        }
    TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
          tab.setText(if (position == 0) R.string.drafts else R.string.templates)
        }
        .attach()
    binding.toolbar.inflateMenu(R.menu.menu_drafts_tabs)
    // This lookup must come after inflateMenu, because before it the menu has no such item.
    val deleteAll = binding.toolbar.menu.findItem(R.id.delete_all)
    binding.viewPager.registerOnPageChangeCallback(
        object : ViewPager2.OnPageChangeCallback() {
          override fun onPageSelected(position: Int) {
            deleteAll.isVisible = position == 0
          }
        })
    binding.toolbar.setOnMenuItemClickListener { item ->
      // The page shown is the child the pager tagged "f" and its position.
      val drafts = childFragmentManager.findFragmentByTag("f" + binding.viewPager.currentItem) as? DraftsFragment
      if (drafts != null && item.itemId == R.id.delete_all) drafts.confirmDeleteAll()
      // The click is consumed only when the drafts page is current; on the templates page nothing
      // runs and false is returned.
      drafts != null
    }
  }
}
