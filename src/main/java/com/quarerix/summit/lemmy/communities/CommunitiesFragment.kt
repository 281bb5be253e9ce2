/*
 * Shows an instance's communities by feeding CommunitiesListViewModel's state into a RecyclerView
 * through CommunitiesListAdapter. The instance comes from the ARG_INSTANCE argument, or else the
 * current account's title, and is passed to setInstance only after every observer is registered.
 * Scrolling near the end asks the view model for the next page index and fetches it. A row's
 * button calls toggleSubscription, and a tap on the row closes this list before opening the
 * community. Errors from actions and later pages appear as toasts and are then cleared in the view
 * model.
 */
package com.quarerix.summit.lemmy.communities

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarerix.summit.api.NotAuthenticatedException
import com.quarerix.summit.api.dto.lemmy.CommunityView
import com.quarerix.summit.api.dto.lemmy.SubscribedType
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.CommunityRef
import com.quarerix.summit.util.BaseFragment
import com.quarerix.summit.util.SummitActivity
import com.quarerix.summit.util.appComponent
import com.quarerix.summit.util.graphViewModelFactory
import com.quarerix.summit.util.postsComponent
import com.quarerix.summit.view.LoadingView
import unnamed.CommunitiesBinding
import unnamed.CommunityListItemBinding

/**
 * The communities of an instance, most active first. Scrolling loads more; each row can follow
 * or leave its community, and opens the community's feed.
 */
class CommunitiesFragment : BaseFragment<CommunitiesBinding>() {

  /**
   * Scoped to this fragment, so the loaded pages outlive a rotation; the factory wires in the API
   * client factory, the account manager and the posts component's communityActions.
   */
  val viewModel: CommunitiesListViewModel by viewModels {
    graphViewModelFactory { component, _ ->
      CommunitiesListViewModel(
          component.lemmyApiClientFactoryProvider.get(),
          component.accountManagerProvider.get(),
          component.postsComponent().communityActions,
      )
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    binding = CommunitiesBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val instance =
        arguments?.getString(ARG_INSTANCE)
            ?: appComponentInstance()
    binding.title.text = getString(R.string.communities_title, instance)

    val adapter = CommunitiesListAdapter(requireContext(), viewModel) { communityView ->
      // The community's feed opens on the main page, which this list covers.
      val community = communityView.community
      // A local community belongs to the listed instance; a remote one is named after the host of
      // its actorId.
      val home = if (community.local) instance else android.net.Uri.parse(community.actorId).host
      val activity = requireActivity() as SummitActivity
      val fragmentManager = parentFragmentManager
      // The activity and this fragment manager are fetched first because, once the pop has run,
      // this fragment is removed and its require calls would throw.
      findNavController().popBackStack()
      // Runs the pop now, so the community page opens after this list is gone.
      fragmentManager.executePendingTransactions()
      activity.launchPage(CommunityRef.CommunityRefByName(community.name, home))
    }
    val layoutManager = LinearLayoutManager(requireContext())
    binding.recyclerView.setHasFixedSize(true)
    binding.recyclerView.layoutManager = layoutManager
    binding.recyclerView.adapter = adapter
    binding.recyclerView.addOnScrollListener(
        object : RecyclerView.OnScrollListener() {
          override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // The next page loads once the last rows come into view.
            if (layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - 2) {
              // With 20 rows, scrolling to index 18 triggers a load. Once the last page is in,
              // nextPageIndex is null and nothing runs. fetchPage also ignores a page that is
              // already loaded or still loading.
              viewModel.nextPageIndex()?.let(viewModel::fetchPage)
            }
          }
        })
    binding.fastScroller.setRecyclerView(binding.recyclerView)
    // refresh drops every loaded page and shows progress while page 0 loads again.
    binding.loadingView.setOnRefreshClickListener { viewModel.refresh() }

    viewModel.state.observe(viewLifecycleOwner) { state ->
      when (state) {
        is CommunitiesListViewModel.State.Loading -> binding.loadingView.showProgressBar()
        is CommunitiesListViewModel.State.Failed -> binding.loadingView.showError(null, state.error)
        is CommunitiesListViewModel.State.Loaded -> {
          // An empty first result shows the empty text, but the adapter still receives the empty
          // list.
          if (state.communities.isEmpty()) {
            binding.loadingView.showErrorText(R.string.communities_empty)
          } else {
            binding.loadingView.hideAll()
          }
          // The pending ids disable the matching buttons until the view model hears back from
          // communityActions.
          adapter.setData(state.communities, state.pendingSubscriptions)
        }
      }
    }
    viewModel.actionError.observe(viewLifecycleOwner) { error ->
      if (error != null) {
        val message =
            if (error is NotAuthenticatedException) {
              // Set by toggleSubscription when the current account does not belong to this
              // instance.
              getString(R.string.post_error_sign_in)
            } else {
              getString(R.string.post_error_action, error.message ?: error.toString())
            }
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
        // Cleared so that a view created again does not show the same toast a second time.
        viewModel.actionErrorShown()
      }
    }
    // A later page that could not be loaded is told in the app's words, as the first page's error is.
    viewModel.pageError.observe(viewLifecycleOwner) { error ->
      if (error != null) {
        Toast.makeText(requireContext(), LoadingView.defaultErrorMessageFor(error), Toast.LENGTH_LONG).show()
        viewModel.pageErrorShown()
      }
    }
    // When the instance is unchanged and a state exists, setInstance returns early, so a recreated
    // view keeps its pages.
    viewModel.setInstance(instance)
  }

  private fun appComponentInstance(): String =
      appComponent().accountManagerProvider.get().currentAccount.value.title

  /** One row per community: its title, full name, subscriber count and follow button. */
  class CommunitiesListAdapter(
      private val context: Context,
      private val viewModel: CommunitiesListViewModel,
      private val onCommunityClick: (CommunityView) -> Unit,
  ) : RecyclerView.Adapter<CommunitiesListAdapter.ViewHolder>() {

    class ViewHolder(val binding: CommunityListItemBinding) : RecyclerView.ViewHolder(binding.root)

    private var communities: List<CommunityView> = emptyList()
    /**
     * Ids of communities whose follow or leave request is still in flight.
     */
    private var pending: Set<Int> = emptySet()

    fun setData(communities: List<CommunityView>, pending: Set<Int>) {
      this.communities = communities
      this.pending = pending
      notifyDataSetChanged()
    }

    override fun getItemCount(): Int = communities.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(CommunityListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
      val communityView = communities[position]
      val b = holder.binding
      val community = communityView.community
      b.communityTitle.text = community.title
      b.communityName.text = community.name
      b.communitySubscribers.text =
          context.getString(R.string.communities_subscribers, communityView.counts.subscribers)
      // A local pending request, or a server Pending state, shows the pending label. NotSubscribed
      // offers Subscribe, and anything else offers Unsubscribe.
      val isPending = community.id in pending
      b.subscribe.setText(
          when {
            isPending || communityView.subscribed == SubscribedType.Pending ->
                R.string.community_info_subscription_pending
            communityView.subscribed == SubscribedType.NotSubscribed ->
                R.string.community_info_subscribe
            else -> R.string.community_info_unsubscribe
          })
      // Only a local in-flight request disables the button; in a server Pending state it stays
      // enabled, and a tap then leaves the community.
      b.subscribe.isEnabled = !isPending
      // A second tap on the same community is ignored while its id is still pending in the view
      // model.
      b.subscribe.setOnClickListener { viewModel.toggleSubscription(communityView) }
      b.root.setOnClickListener { onCommunityClick(communityView) }
    }
  }

  companion object {
    /**
     * Bundle key for the instance to list; without it the current account's title is used.
     */
    const val ARG_INSTANCE = "instance"
  }
}
