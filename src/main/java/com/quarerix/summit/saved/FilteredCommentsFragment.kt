/*
 * Lists the comments held by the parent tabbed fragment's FilteredItemsViewModel and asks it for
 * the next page when the last row is shown. commentsState drives the loading view: progress while
 * loading, an error with retry, a "no comments" text for an empty list, or nothing once rows are
 * shown. Tapping a row opens the comment's post on the current instance. Links in a comment's text
 * go to LinkUtils.
 */
package com.quarerix.summit.saved

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarerix.summit.accountUi.showLoadFailure
import com.quarerix.summit.api.dto.lemmy.CommentView
import com.quarerix.summit.databinding.SearchResultItemBinding
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.LinkUtils
import com.quarerix.summit.lemmy.PostRef
import com.quarerix.summit.links.LinkContext
import com.quarerix.summit.util.BaseFragment
import com.quarerix.summit.util.appComponent
import unnamed.FilteredCommentsBinding
import unnamed.LemmyTextHelper

/** The comments tab of [FilteredPostsAndCommentsTabbedFragment]; a comment opens its post. */
class FilteredCommentsFragment : BaseFragment<FilteredCommentsBinding>() {

  /**
   * The cast throws if this fragment is not a child of FilteredPostsAndCommentsTabbedFragment. The
   * posts tab reads the same view model, so both tabs share one account and type.
   */
  private val viewModel: FilteredItemsViewModel
    get() = (requireParentFragment() as FilteredPostsAndCommentsTabbedFragment).viewModel

  /**
   * Set in onViewCreated and cleared in onDestroyView, so it is non-null only while the view
   * exists.
   */
  var adapter: CommentsAdapter? = null

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    binding = FilteredCommentsBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Read once into a local, so the listeners below do not look up the parent fragment on every
    // call.
    val viewModel = viewModel
    val adapter =
        CommentsAdapter({ commentView -> openComment(commentView) }) { url ->
          LinkUtils.handleLink(this, url, LinkContext.Text, appComponent().accountAwareLemmyClientProvider.get().instance)
        }
    this.adapter = adapter
    val layoutManager = LinearLayoutManager(requireContext())
    binding.recyclerView.layoutManager = layoutManager
    binding.recyclerView.adapter = adapter
    binding.recyclerView.addOnScrollListener(
        object : RecyclerView.OnScrollListener() {
          override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Example: with 20 rows, the last visible position 19 reaches 19 and asks for more.
            // This fires on every scroll event at the end of the list, but loadMore returns early
            // while a page is loading or after the last page.
            if (layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - 1) {
              viewModel.loadMoreComments()
            }
          }
        })
    // Retry from the loading view restarts at page one.
    binding.loadingView.setOnRefreshClickListener { viewModel.refreshComments() }
    // Observed with the view's lifecycle, so the observer is dropped with the view. A recreated
    // view gets the last state again, including all pages loaded so far.
    viewModel.commentsState.observe(viewLifecycleOwner) { state ->
      when (state) {
        is FilteredItemsViewModel.ListState.Loading -> binding.loadingView.showProgressBar()
        is FilteredItemsViewModel.ListState.Failed ->
            showLoadFailure(binding.loadingView, state.error) { viewModel.refreshComments() }
        is FilteredItemsViewModel.ListState.Loaded -> {
          // Each Loaded state carries every page loaded so far, flattened, so the whole list is
          // replaced.
          adapter.items = state.items
          if (state.items.isEmpty()) {
            binding.loadingView.showErrorText(R.string.no_comments)
          } else {
            binding.loadingView.hideAll()
          }
        }
      }
    }
    // Only the first call loads anything; after that the state is already set, and a recreated tab
    // reuses it.
    viewModel.fetchCommentsIfNeeded()
  }

  override fun onDestroyView() {
    adapter = null
    super.onDestroyView()
  }

  private fun openComment(commentView: CommentView) {
    // The instance is read when the row is tapped, so the post opens on the account in use at that
    // moment.
    val instance = appComponent().accountAwareLemmyClientProvider.get().instance
    getSummitActivity()?.launchPage(PostRef(instance, commentView.post.id))
  }

  /** One row per comment: its author and post, and its text as rich text, whose links go to [onLinkClick]. */
  class CommentsAdapter(private val onClick: (CommentView) -> Unit, private val onLinkClick: (String) -> Unit) :
      RecyclerView.Adapter<CommentsAdapter.ViewHolder>() {
    class ViewHolder(val binding: SearchResultItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Created on the first bind from that row's context and reused for every later row.
     */
    private var textHelper: LemmyTextHelper? = null

    var items: List<CommentView> = emptyList()
      set(value) {
        field = value
        // Every row is rebound, because the list is replaced as a whole.
        notifyDataSetChanged()
      }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(SearchResultItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
      val commentView = items[position]
      val b = holder.binding
      val context = b.root.context
      b.headerText.text =
          context.getString(R.string.post_header, commentView.community.name, commentView.creator.name)
      b.title.text = commentView.post.name
      // A lazy cache: one helper for the adapter's lifetime.
      val textHelper = textHelper ?: LemmyTextHelper(context).also { textHelper = it }
      textHelper.bindText(b.bodyText, commentView.comment.content) { url -> onLinkClick(url) }
      b.bodyText.visibility = View.VISIBLE
      // Set again on each bind, because recycled holders show different comments.
      b.root.setOnClickListener { onClick(commentView) }
    }
  }
}
