/*
 * Lists the queued actions split by status across three tabs that share one adapter. The view
 * model holds the full list and the selected tab index. Each tab change and each new list calls
 * show, which filters the list by the selected tab's status and swaps the result into the adapter.
 * The tab index is also written to saved state, so it survives the process ending. Tapping a row
 * navigates to the details screen with the action's id.
 */
package com.quarerix.summit.actions.ui

import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.quarerix.summit.databinding.ActionsTabbedBinding
import com.quarerix.summit.databinding.SearchResultItemBinding
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.actions.ActionStatus
import com.quarerix.summit.util.BaseFragment
import com.quarerix.summit.util.graphViewModelFactory
import com.quarerix.summit.util.postsComponent
import unnamed.LemmyAction

/**
 * The user's actions (votes) the app sent, in three tabs: completed, pending and failed. An
 * action opens its details, where a failed one can be sent again.
 */
class ActionsTabbedFragment : BaseFragment<ActionsTabbedBinding>() {

  val viewModel: ActionsUiViewModel by viewModels {
    graphViewModelFactory { component, _ ->
      ActionsUiViewModel(component.actionsStoreProvider.get(), component.postsComponent().accountSettings)
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    binding = ActionsTabbedBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val b = binding
    b.toolbar.title = getString(R.string.user_actions)
    // Tabs are added in TABS order, so a tab's position is its index into TABS, which show relies
    // on.
    for (tab in TABS) {
      b.tabLayout.addTab(b.tabLayout.newTab().setText(tab.second))
    }
    // Back from an action's details shows the tab it was opened from, also when the process ended.
    savedInstanceState?.let { viewModel.tab = it.getInt(KEY_TAB) }
    // This runs before the listener is added below, so the initial selection does not call show;
    // the first list arrives through the actions observer instead.
    b.tabLayout.getTabAt(viewModel.tab)?.select()
    val adapter = ActionsAdapter { action ->
      findNavController().navigate(R.id.actionDetailsFragment, bundleOf(ActionDetailsFragment.ARG_ID to action.id))
    }
    b.recyclerView.layoutManager = LinearLayoutManager(requireContext())
    b.recyclerView.adapter = adapter
    b.tabLayout.addOnTabSelectedListener(
        object : TabLayout.OnTabSelectedListener {
          override fun onTabSelected(tab: TabLayout.Tab) {
            viewModel.tab = tab.position
            show(adapter)
          }

          override fun onTabUnselected(tab: TabLayout.Tab) {}

          override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    // The observer fires with the current value when the view starts and again each time refresh
    // loads the list, so the adapter never needs loading by hand.
    viewModel.actions.observe(viewLifecycleOwner) { show(adapter) }
    // Actions may have been sent or retried while the screen was away.
    viewModel.refresh()
  }

  /**
   * The tab is saved here as well as held in the view model, because the view model does not
   * outlive the process.
   */
  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putInt(KEY_TAB, viewModel.tab)
  }

  /** The actions of the selected tab's status. */
  private fun show(adapter: ActionsAdapter) {
    // selectedTabPosition is -1 when no tab is selected; coerceAtLeast(0) then falls back to the
    // first tab, Completed.
    val status = TABS[binding.tabLayout.selectedTabPosition.coerceAtLeast(0)].first
    // Before the first load the value is null, so nothing changes and the loading view keeps
    // whatever it was showing.
    val actions = viewModel.actions.value?.filter { it.status == status } ?: return
    adapter.actions = actions
    // An empty tab shows the empty message in place of the list; for example, a failed tab with no
    // failed actions shows that text.
    if (actions.isEmpty()) {
      binding.loadingView.showErrorText(R.string.actions_empty)
    } else {
      binding.loadingView.hideAll()
    }
  }

  /**
   * Each row reuses the search result item layout: the header shows when the action was queued,
   * the title shows what it does, and the body, present only for a failed action, shows why it
   * failed.
   */
  class ActionsAdapter(private val onClick: (LemmyAction) -> Unit) :
      RecyclerView.Adapter<ActionsAdapter.ViewHolder>() {
    class ViewHolder(val binding: SearchResultItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Each assignment redraws every row, because the list is replaced whole rather than diffed.
     */
    var actions: List<LemmyAction> = emptyList()
      set(value) {
        field = value
        notifyDataSetChanged()
      }

    override fun getItemCount(): Int = actions.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(SearchResultItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
      val b = holder.binding
      val action = actions[position]
      val context = b.root.context
      b.headerText.visibility = View.VISIBLE
      b.headerText.text = DateUtils.getRelativeTimeSpanString(action.ts)
      b.title.text = describeAction(context, action.info)
      val error = action.error
      b.bodyText.visibility = if (error != null) View.VISIBLE else View.GONE
      if (error != null) {
        b.bodyText.text = describeFailure(context, error)
      }
      // The listener is set again on every bind, so a recycled row opens the action now bound to
      // it rather than the one it showed before.
      b.root.setOnClickListener { onClick(action) }
    }
  }

  companion object {
    private const val KEY_TAB = "tab"

    /** The tabs: the status each shows and its title. */
    val TABS =
        listOf(
            ActionStatus.Completed to R.string.actions_tab_completed,
            ActionStatus.Pending to R.string.actions_tab_pending,
            ActionStatus.Errored to R.string.actions_tab_failed,
        )
  }
}
