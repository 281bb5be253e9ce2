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
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.CommunityRef
import com.quarerix.summit.lemmy.PostRef
import com.quarerix.summit.lemmy.RecentCommunityManager
import com.quarerix.summit.lemmy.LinkUtils
import com.quarerix.summit.lemmy.SortTypeMapper
import com.quarerix.summit.lemmy.postListView.PostListViewCallbacks
import com.quarerix.summit.links.LinkContext
import com.quarerix.summit.main.CommunityAppBarController
import com.quarerix.summit.main.MainFragment
import com.quarerix.summit.util.SummitActivity
import com.quarerix.summit.util.appComponent
import com.quarerix.summit.util.postsComponent
import com.quarerix.summit.view.LoadingView
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.launch
import unnamed.CommunityFragmentArgs
import unnamed.FragmentCommunityBinding
import unnamed.LayoutIdMapper
import unnamed.MenuChoice
import unnamed.Transform
import unnamed.VisiblePostItem

/**
 * The feed of a community, or of the home page for the home tab: a list of posts that loads the
 * next page when scrolled to its end.
 */
class CommunityFragment : Hilt_CommunityFragment<FragmentCommunityBinding>() {

    val viewModel: CommunityViewModel by viewModels()

    /** Whether this page's visit was counted: a view made again (back from a page) is no new visit. */
    private var visitCounted = false
    private var adapter = PostsAdapter(null, { item -> openPost(item) }, { _, url -> openLink(url) })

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
        if (adapter.postListView == null) {
            adapter = PostsAdapter(
                PostListViewCallbacks(
                    requireContext(),
                    appComponent().appPreferencesProvider.get(),
                    appComponent().postsComponent().accountSettings.voteCache,
                ),
                adapter.onPostClick,
                adapter.onLinkClick,
            )
        }
        binding.recyclerView.adapter = adapter
        // Back after the app was stopped: the list goes back to where it was left.
        if (viewModel.pageScrollState == null && savedInstanceState != null) {
            @Suppress("DEPRECATION")
            viewModel.pageScrollState = savedInstanceState.getParcelable(KEY_PAGE_SCROLL_STATE)
        }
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
        // A long press on the feed's button does what the gesture settings chose. Their "Toggle NSFW
        // mode" (3) is not run: the app keeps no NSFW mode for it to toggle.
        binding.sortButton.setOnLongClickListener {
            val handler = CommunityActionHandler(this, viewModel.currentCommunityRef.value, requireContext())
            when (appComponent().appPreferencesProvider.get().communityFabLongPressAction) {
                1 -> handler.handleAction(R.id.create_post)
                2 -> handler.handleAction(R.id.hide_read)
                4 -> handler.handleAction(if (viewModel.hideReadMode.value != HideReadMode.Off) R.id.hide_read_off else R.id.hide_read_on)
                5 -> {
                    binding.loadingView.showProgressBar()
                    viewModel.refresh()
                }
                6 -> handler.handleAction(R.id.back_to_the_beginning)
                else -> return@setOnLongClickListener false
            }
            true
        }
        // The home page offers the instance-wide feeds; a community's page shows that community.
        binding.listingButton.visibility = if (args.communityRef == null) View.VISIBLE else View.GONE
        binding.listingButton.setOnClickListener { showListingMenu(it) }
        binding.layoutButton.setOnClickListener { showLayoutMenu(it) }
        binding.moreButton.setOnClickListener { showMoreMenu(it) }
        viewModel.layout.asLiveData().observe(viewLifecycleOwner) { layout ->
            if (adapter.layout != layout) {
                // The rows change kind; the list stays on the post it showed.
                val scrollState = pageScrollState()
                adapter.layout = layout
                restoreScroll(scrollState)
            }
        }

        viewModel.postsState.observe(viewLifecycleOwner) { state ->
            when (state) {
                // A load over an error (Retry) shows the spinner in its place; over shown posts, nothing.
                is CommunityViewModel.PostsState.Loading ->
                    if (adapter.itemCount == 0 || binding.loadingView.visibility == View.VISIBLE) binding.loadingView.showProgressBar()
                is CommunityViewModel.PostsState.Loaded -> {
                    val postListView = requireNotNull(adapter.postListView)
                    val instance = appComponent().accountManagerProvider.get().currentAccount.value.title
                    val feed = viewModel.currentCommunityRef.value
                    adapter.posts = state.posts.map { postListView.toVisiblePostItem(it, feed, instance, 0) }
                    viewModel.pageScrollState?.let {
                        viewModel.pageScrollState = null
                        // A list left at its top shows its top anyway.
                        if (it.itemIndex > 0 || it.offset != 0 || it.isAtBottom) {
                            restoreScroll(it)
                        }
                    }
                    if (state.posts.isEmpty()) {
                        binding.loadingView.showErrorText(R.string.no_posts)
                    } else {
                        binding.loadingView.hideAll()
                    }
                }
                is CommunityViewModel.PostsState.Failed ->
                    binding.loadingView.showError(
                        getString(R.string.error_loading_posts, getString(LoadingView.defaultErrorMessageFor(state.error))),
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
        // A view made from saved state (after a rotation) belongs to a visit counted before.
        if (savedInstanceState != null) visitCounted = true
        if (!visitCounted && visited is CommunityRef.CommunityRefByName) {
            visitCounted = true
            val communityTrackingManager = appComponent().communityTrackingManagerProvider.get()
            viewLifecycleOwner.lifecycleScope.launch { communityTrackingManager.onCommunityViewed(visited) }
            // And, while the misc setting keeps them, one of the recent communities the post editor offers.
            if (appComponent().appPreferencesProvider.get().trackRecentCommunities) {
                val recents = appComponent().recentCommunityManagerProvider.get()
                recents.getRecentCommunities(recents.currentKey)[visited.fullNameOrName()] =
                    RecentCommunityManager.RecentCommunity(visited, System.currentTimeMillis())
                recents.save(recents.currentKey)
            }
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

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val scrollState = if (view != null) pageScrollState() else viewModel.pageScrollState
        if (scrollState != null) {
            outState.putParcelable(KEY_PAGE_SCROLL_STATE, scrollState)
        }
    }

    override fun onDestroyView() {
        viewModel.pageScrollState = pageScrollState()
        super.onDestroyView()
    }

    /** Where the list is scrolled to now. */
    private fun pageScrollState(): CommunityViewModel.PageScrollState {
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        val first = layoutManager.findFirstVisibleItemPosition()
        val offset = layoutManager.findViewByPosition(first)?.let { binding.recyclerView.paddingTop - it.top } ?: 0
        val atBottom = adapter.itemCount > 0 && !binding.recyclerView.canScrollVertically(1) &&
            layoutManager.findLastVisibleItemPosition() == adapter.itemCount - 1 && first > 0
        return CommunityViewModel.PageScrollState(maxOf(first, 0), offset, atBottom)
    }

    /** Scrolls the list to [scrollState]. */
    private fun restoreScroll(scrollState: CommunityViewModel.PageScrollState) {
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        if (scrollState.isAtBottom && adapter.itemCount > 0) {
            layoutManager.scrollToPosition(adapter.itemCount - 1)
        } else if (scrollState.itemIndex < adapter.itemCount) {
            layoutManager.scrollToPositionWithOffset(scrollState.itemIndex, -scrollState.offset)
        }
    }

    /** The layouts the feed can show its posts in; the one chosen lays the feed out again. */
    private fun showLayoutMenu(anchor: View) {
        val menu = PopupMenu(requireContext(), anchor)
        menu.inflate(R.menu.community_layout)
        val onLayoutChosen = LayoutIdMapper(1, Transform { viewModel.setLayout(it as CommunityLayout) })
        menu.setOnMenuItemClickListener { item ->
            onLayoutChosen.apply2(MenuChoice(item.itemId))
            true
        }
        menu.show()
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
            // The new feed shows from its top, not where the last one was scrolled to.
            binding.recyclerView.scrollToPosition(0)
            true
        }
        menu.show()
    }

    /** The feed's other actions (its mod log, making it available offline), run by [CommunityActionHandler]. */
    private fun showMoreMenu(anchor: View) {
        val menu = PopupMenu(requireContext(), anchor)
        menu.inflate(R.menu.community_more_mod)
        menu.setOnMenuItemClickListener { item ->
            CommunityActionHandler(this, viewModel.currentCommunityRef.value, requireContext()).handleAction(item.itemId)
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
                binding.recyclerView.scrollToPosition(0)
            }
            // The "Top" item opens its submenu of time frames.
            sortOrder != null
        }
        menu.show()
    }

    /** Opens the page of [item]'s post, on the instance the feed was loaded from. */
    private fun openPost(item: VisiblePostItem) {
        (requireActivity() as SummitActivity).launchPage(PostRef(item.instance, item.fetchedPost.postView.post.id))
    }

    /** Opens the link of a link post. */
    private fun openLink(url: String) {
        LinkUtils.handleLink(this, url, LinkContext.Action)
    }

    /**
     * The rows of the feed, one per post, in the kind of row [layout] asks for (bound by
     * [postListView]); tapping a row opens its post.
     */
    class PostsAdapter(
        val postListView: PostListViewCallbacks?,
        val onPostClick: (VisiblePostItem) -> Unit,
        val onLinkClick: (VisiblePostItem, String) -> Unit,
    ) : RecyclerView.Adapter<PostsAdapter.ViewHolder>() {
        class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

        var posts: List<VisiblePostItem> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        var layout: CommunityLayout = CommunityLayout.List
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun getItemCount(): Int = posts.size

        override fun getItemViewType(position: Int): Int =
            requireNotNull(postListView).viewTypeOf(layout, posts[position])

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(requireNotNull(postListView).createBinding(viewType, parent))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            requireNotNull(postListView).bind(holder.binding, posts[position], onPostClick, onLinkClick)
        }
    }

    private companion object {
        const val KEY_PAGE_SCROLL_STATE = "page_scroll_state"
    }
}
