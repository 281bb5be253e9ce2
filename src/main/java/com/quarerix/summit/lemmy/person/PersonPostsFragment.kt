/*
 * Shows a person's posts from the page's shared state as a plain list. PostsAdapter holds the
 * posts and rebinds every row whenever they are set. Each Loaded state sets the whole list,
 * including a state that loadMore has grown. Once the person is loaded, a tap opens the post page
 * on viewModel.instance, the instance the person was loaded from, because the post ids belong to
 * that instance.
 */
package com.quarerix.summit.lemmy.person

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quarerix.summit.api.dto.lemmy.PostView
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.PostRef
import com.quarerix.summit.util.BaseFragment
import com.quarerix.summit.util.SummitActivity
import unnamed.PersonPostsBinding
import unnamed.PostListItemBinding

/** The posts tab of a person's page; a tap on a post opens it. */
class PersonPostsFragment : BaseFragment<PersonPostsBinding>() {

  var adapter: PostsAdapter? = null

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    binding = PersonPostsBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val viewModel = personViewModel
    val adapter = PostsAdapter { postView ->
      (requireActivity() as SummitActivity).launchPage(PostRef(viewModel.instance, postView.post.id))
    }
    this.adapter = adapter
    binding.recyclerView.adapter = adapter
    binding.recyclerView.loadMoreAtEnd(viewModel)
    // Retry after a failure reloads from the first page.
    binding.loadingView.setOnRefreshClickListener { viewModel.refresh() }
    viewModel.state.observe(viewLifecycleOwner) { state ->
      when (state) {
        is PersonPostListViewModel.PersonState.Loading -> binding.loadingView.showProgressBar()
        is PersonPostListViewModel.PersonState.Failed -> binding.loadingView.showError(null, state.error)
        is PersonPostListViewModel.PersonState.Loaded -> {
          // Assigned even when empty so an earlier person's posts don't stay on screen; the setter
          // rebuilds the rows.
          adapter.posts = state.posts
          if (state.posts.isEmpty()) {
            // An empty list shows the no_posts text in place of the list.
            binding.loadingView.showErrorText(R.string.no_posts)
          } else {
            binding.loadingView.hideAll()
          }
        }
      }
    }
  }

  override fun onDestroyView() {
    // A fragment in a pager can outlive its view, so the adapter built for that view is dropped
    // along with it.
    adapter = null
    super.onDestroyView()
  }

  /** One row per post of the person. */
  class PostsAdapter(private val onPostClick: (PostView) -> Unit) :
      RecyclerView.Adapter<PostsAdapter.ViewHolder>() {
    class ViewHolder(val binding: PostListItemBinding) : RecyclerView.ViewHolder(binding.root)

    var posts: List<PostView> = emptyList()
      set(value) {
        field = value
        /**
         * Every row is rebound on each assignment, so an appended page redraws the whole list.
         */
        notifyDataSetChanged()
      }

    override fun getItemCount(): Int = posts.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(PostListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
      val postView = posts[position]
      val b = holder.binding
      val context = b.root.context
      // The header fills the post_header format with the community name and the creator name.
      b.headerText.text = context.getString(R.string.post_header, postView.community.name, postView.creator.name)
      b.title.text = postView.post.name
      b.bodyText.text = postView.post.body
      // Hidden for a null or blank body, so a post with no body leaves no empty space.
      b.bodyText.visibility = if (postView.post.body.isNullOrBlank()) View.GONE else View.VISIBLE
      // Score and comment count fill the post_counts format; for example, a score of 42 with 7
      // comments passes 42 and 7.
      b.countsText.text = context.getString(R.string.post_counts, postView.counts.score, postView.counts.comments)
      b.root.setOnClickListener { onPostClick(postView) }
    }
  }
}
