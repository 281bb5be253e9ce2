/*
 * Lists the posts held by the parent tabbed fragment's FilteredItemsViewModel and asks it for the
 * next page when the last row is shown. postsState drives the loading view: progress while
 * loading, an error with retry, a "no posts" text for an empty list, or nothing once rows are
 * shown. A tap opens the post on the instance in use. Unlike the comments tab, a post's body is
 * set as plain text.
 */
package com.quarerix.summit.saved

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarerix.summit.accountUi.showLoadFailure
import com.quarerix.summit.api.dto.lemmy.PostView
import com.quarerix.summit.databinding.SearchResultItemBinding
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.PostRef
import com.quarerix.summit.util.BaseFragment
import com.quarerix.summit.util.appComponent
import unnamed.FilteredPostsBinding

/** The posts tab of [FilteredPostsAndCommentsTabbedFragment]; a post opens on click. */
class FilteredPostsFragment : BaseFragment<FilteredPostsBinding>() {

  /**
   * The cast throws if the parent is not FilteredPostsAndCommentsTabbedFragment. This is the same
   * view model the comments tab uses.
   */
  private val viewModel: FilteredItemsViewModel
    get() = (requireParentFragment() as FilteredPostsAndCommentsTabbedFragment).viewModel

  /**
   * Non-null only between onViewCreated and onDestroyView.
   */
  var adapter: PostsAdapter? = null

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    binding = FilteredPostsBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // A local copy, so the listeners do not look up the parent on each event.
    val viewModel = viewModel
    val adapter = PostsAdapter { postView -> openPost(postView) }
    this.adapter = adapter
    val layoutManager = LinearLayoutManager(requireContext())
    binding.recyclerView.layoutManager = layoutManager
    binding.recyclerView.adapter = adapter
    binding.recyclerView.addOnScrollListener(
        object : RecyclerView.OnScrollListener() {
          override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Example: 40 rows with last visible position 39 asks for page three. Repeated calls
            // are ignored by loadMore while loading or once a short page has ended the list.
            if (layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - 1) {
              viewModel.loadMorePosts()
            }
          }
        })
    // Retry restarts from page one.
    binding.loadingView.setOnRefreshClickListener { viewModel.refreshPosts() }
    // Bound to the view's lifecycle. A recreated view receives the last state with all pages
    // loaded so far.
    viewModel.postsState.observe(viewLifecycleOwner) { state ->
      when (state) {
        is FilteredItemsViewModel.ListState.Loading -> binding.loadingView.showProgressBar()
        is FilteredItemsViewModel.ListState.Failed ->
            showLoadFailure(binding.loadingView, state.error) { viewModel.refreshPosts() }
        is FilteredItemsViewModel.ListState.Loaded -> {
          // The list holds every page loaded so far, so the adapter's items are replaced.
          adapter.items = state.items
          if (state.items.isEmpty()) {
            binding.loadingView.showErrorText(R.string.no_posts)
          } else {
            binding.loadingView.hideAll()
          }
        }
      }
    }
    // Loads only if no state exists yet; otherwise the earlier pages are reused.
    viewModel.fetchPostsIfNeeded()
  }

  override fun onDestroyView() {
    adapter = null
    super.onDestroyView()
  }

  private fun openPost(postView: PostView) {
    // The instance is read at tap time, matching the account whose list is shown.
    val instance = appComponent().accountAwareLemmyClientProvider.get().instance
    getSummitActivity()?.launchPage(PostRef(instance, postView.post.id))
  }

  /** One row per post: its community and author, title and the start of its text. */
  class PostsAdapter(private val onClick: (PostView) -> Unit) :
      RecyclerView.Adapter<PostsAdapter.ViewHolder>() {
    class ViewHolder(val binding: SearchResultItemBinding) : RecyclerView.ViewHolder(binding.root)

    var items: List<PostView> = emptyList()
      set(value) {
        field = value
        /**
         * The whole list is rebound, because it is replaced as a whole.
         */
        notifyDataSetChanged()
      }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(SearchResultItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
      val postView = items[position]
      val b = holder.binding
      val context = b.root.context
      b.headerText.text =
          context.getString(R.string.post_header, postView.community.name, postView.creator.name)
      b.title.text = postView.post.name
      val body = postView.post.body
      b.bodyText.text = body
      // A null, empty or whitespace-only body (for example "  ") hides the text view.
      b.bodyText.visibility = if (body.isNullOrBlank()) View.GONE else View.VISIBLE
      // Set on every bind, because holders are recycled for other posts.
      b.root.setOnClickListener { onClick(postView) }
    }
  }
}
