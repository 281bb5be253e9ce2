package com.quarerix.summit.lemmy.community

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.discord.panels.OverlappingPanelsLayout
import com.quarerix.summit.api.dto.lemmy.PostView
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.CommunityRef
import com.quarerix.summit.lemmy.PostRef
import com.quarerix.summit.lemmy.SortTypeMapper
import com.quarerix.summit.main.CommunityAppBarController
import com.quarerix.summit.main.MainFragment
import com.quarerix.summit.util.SummitActivity
import com.quarerix.summit.util.appComponent
import kotlinx.coroutines.launch
import unnamed.CommunityFragmentArgs
import unnamed.FragmentCommunityBinding
import unnamed.PostListItemBinding

/**
 * The feed of a community, or of the home page for the home tab: a list of posts that loads the
 * next page when scrolled to its end.
 */
class CommunityFragment : Hilt_CommunityFragment<FragmentCommunityBinding>() {

    val viewModel: CommunityViewModel by viewModels()

    private val adapter = PostsAdapter { postView -> openPost(postView) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCommunityBinding.inflate(inflater, container, false)
        return binding.root
    }

    /** Back on a feed inside the main fragment, its start panel follows swipes again (other pages lock it closed). */
    override fun onResume() {
        super.onResume()
        (parentFragment?.parentFragment as? MainFragment)?.setLockState(OverlappingPanelsLayout.LockState.UNLOCKED)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = CommunityFragmentArgs.fromBundle(requireArguments())
        val communityRef: CommunityRef = args.communityRef ?: args.tab.communityRef ?: CommunityRef.All(null)

        val layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - 1) {
                        viewModel.loadMore()
                    }
                }
            },
        )
        CommunityAppBarController(
            requireActivity() as SummitActivity,
            viewModel,
            appComponent().accountAwareLemmyClientProvider.get(),
            binding,
        ).setup(viewLifecycleOwner)
        binding.loadingView.setOnRefreshClickListener { viewModel.refresh() }
        binding.sortButton.setOnClickListener { showSortMenu(it) }
        // The home page offers the instance-wide feeds; a community's page shows that community.
        binding.listingButton.visibility = if (args.communityRef == null) View.VISIBLE else View.GONE
        binding.listingButton.setOnClickListener { showListingMenu(it) }

        viewModel.postsState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is CommunityViewModel.PostsState.Loading ->
                    if (adapter.itemCount == 0) binding.loadingView.showProgressBar()
                is CommunityViewModel.PostsState.Loaded -> {
                    adapter.posts = state.posts
                    if (state.posts.isEmpty()) {
                        binding.loadingView.showErrorText(R.string.no_posts)
                    } else {
                        binding.loadingView.hideAll()
                    }
                }
                is CommunityViewModel.PostsState.Failed ->
                    binding.loadingView.showError(
                        getString(R.string.error_loading_posts, state.error.message ?: state.error.toString()),
                        state.error,
                    )
            }
        }
        // A view made again (back from a page) keeps the feed chosen in the listing menu.
        if (viewModel.postsState.value == null) {
            viewModel.changeCommunity(communityRef)
        }
        // A community's page counts as a visit of that community in the local stats.
        val visited = args.communityRef
        if (savedInstanceState == null && visited is CommunityRef.CommunityRefByName) {
            val communityTrackingManager = appComponent().communityTrackingManagerProvider.get()
            viewLifecycleOwner.lifecycleScope.launch { communityTrackingManager.onCommunityViewed(visited) }
        }
        viewModel.currentCommunityRef.asLiveData().observe(viewLifecycleOwner) { ref ->
            binding.listingButton.setText(
                when (ref) {
                    is CommunityRef.Local -> R.string.listing_local
                    is CommunityRef.Subscribed -> R.string.listing_subscribed
                    is CommunityRef.ModeratedCommunities -> R.string.listing_moderated
                    else -> R.string.listing_all
                },
            )
        }
    }

    /** The instance-wide feeds of the home page; the one chosen replaces the feed shown. */
    private fun showListingMenu(anchor: View) {
        val menu = PopupMenu(requireContext(), anchor)
        menu.inflate(R.menu.community_listing)
        menu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.listing_local -> viewModel.changeCommunity(CommunityRef.Local(null))
                R.id.listing_subscribed -> viewModel.changeCommunity(CommunityRef.Subscribed(null))
                R.id.listing_moderated -> viewModel.changeCommunity(CommunityRef.ModeratedCommunities(null))
                else -> viewModel.changeCommunity(CommunityRef.All(null))
            }
            true
        }
        menu.show()
    }

    /** The sorts the feed offers; the one chosen reloads the feed. */
    private fun showSortMenu(anchor: View) {
        val menu = PopupMenu(requireContext(), anchor)
        menu.inflate(R.menu.community_sort)
        menu.setOnMenuItemClickListener { item ->
            val sortOrder = SortTypeMapper.fromMenuId(item.itemId)
            if (sortOrder != null) {
                viewModel.setSortOrder(sortOrder)
            }
            // The "Top" item opens its submenu of time frames.
            sortOrder != null
        }
        menu.show()
    }

    /** Opens the page of [postView], on the instance the feed was loaded from. */
    private fun openPost(postView: PostView) {
        val instance = appComponent().accountManagerProvider.get().currentAccount.value.title
        (requireActivity() as SummitActivity).launchPage(PostRef(instance, postView.post.id))
    }

    /** The rows of the feed, one per post; tapping a row opens its post. */
    class PostsAdapter(private val onPostClick: (PostView) -> Unit) : RecyclerView.Adapter<PostsAdapter.ViewHolder>() {
        class ViewHolder(val binding: PostListItemBinding) : RecyclerView.ViewHolder(binding.root)

        var posts: List<PostView> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun getItemCount(): Int = posts.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(PostListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val postView = posts[position]
            val b = holder.binding
            val context = b.root.context
            b.headerText.text =
                context.getString(R.string.post_header, postView.community.name, postView.creator.name)
            b.title.text = postView.post.name
            val body = postView.post.body
            b.bodyText.text = body
            b.bodyText.visibility = if (body.isNullOrBlank()) View.GONE else View.VISIBLE
            b.countsText.text =
                context.getString(R.string.post_counts, postView.counts.score, postView.counts.comments)
            b.root.setOnClickListener { onPostClick(postView) }
        }
    }
}
