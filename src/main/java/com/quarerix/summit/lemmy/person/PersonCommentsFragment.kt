package com.quarerix.summit.lemmy.person

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.quarerix.summit.api.dto.lemmy.CommentView
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.util.BaseFragment
import unnamed.PersonCommentItemBinding
import unnamed.PersonCommentsBinding

/** The comments tab of a person's page; a tap on a comment opens its post. */
class PersonCommentsFragment : BaseFragment<PersonCommentsBinding>() {

  var adapter: CommentsAdapter? = null

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    binding = PersonCommentsBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val viewModel = personViewModel
    val adapter = CommentsAdapter { commentView ->
      findNavController().navigate(R.id.postTabbedFragment, bundleOf("id" to commentView.post.id))
    }
    this.adapter = adapter
    binding.recyclerView.adapter = adapter
    binding.recyclerView.loadMoreAtEnd(viewModel)
    binding.loadingView.setOnRefreshClickListener { viewModel.refresh() }
    viewModel.state.observe(viewLifecycleOwner) { state ->
      when (state) {
        is PersonPostListViewModel.PersonState.Loading -> binding.loadingView.showProgressBar()
        is PersonPostListViewModel.PersonState.Failed -> binding.loadingView.showError(null, state.error)
        is PersonPostListViewModel.PersonState.Loaded -> {
          adapter.comments = state.comments
          if (state.comments.isEmpty()) {
            binding.loadingView.showErrorText(R.string.no_comments)
          } else {
            binding.loadingView.hideAll()
          }
        }
      }
    }
  }

  override fun onDestroyView() {
    adapter = null
    super.onDestroyView()
  }

  /** One row per comment of the person, with the post it is on. */
  class CommentsAdapter(private val onCommentClick: (CommentView) -> Unit) :
      RecyclerView.Adapter<CommentsAdapter.ViewHolder>() {
    class ViewHolder(val binding: PersonCommentItemBinding) : RecyclerView.ViewHolder(binding.root)

    var comments: List<CommentView> = emptyList()
      set(value) {
        field = value
        notifyDataSetChanged()
      }

    override fun getItemCount(): Int = comments.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(PersonCommentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
      val commentView = comments[position]
      val b = holder.binding
      val context = b.root.context
      b.headerText.text = context.getString(R.string.post_header, commentView.community.name, commentView.post.name)
      b.contentText.text = commentView.comment.content
      b.countsText.text = context.getString(R.string.comment_score, commentView.counts.score)
      b.root.setOnClickListener { onCommentClick(commentView) }
    }
  }
}
