package com.quarerix.summit.lemmy.post

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.quarerix.summit.accountUi.PreAuthDialogFragment
import com.quarerix.summit.lemmy.comment.CommentDialogs
import com.quarerix.summit.models.PostView

/**
 * The post page's reply swipe (the first commit's swipe action 3): the post or a comment swiped
 * toward the start opens the comment editor to reply to it. A guest, or an account of another
 * instance, is asked to sign in instead.
 */
class ReplySwipeCallback(private val fragment: PostFragment) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.START) {

  private fun itemAt(holder: RecyclerView.ViewHolder): PostListItem? =
      fragment.adapter?.itemAt(holder.bindingAdapterPosition)

  /** Nothing is answered while the post is locked (the first commit disables its reply buttons then). */
  override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
      when (val item = itemAt(viewHolder)) {
        is PostListItem.Header -> if (item.postView.post.locked) 0 else super.getSwipeDirs(recyclerView, viewHolder)
        is PostListItem.CommentItem -> if (item.commentView.post.locked) 0 else super.getSwipeDirs(recyclerView, viewHolder)
        else -> 0
      }

  override fun onMove(
      recyclerView: RecyclerView,
      viewHolder: RecyclerView.ViewHolder,
      target: RecyclerView.ViewHolder,
  ): Boolean = false

  override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    val item = itemAt(viewHolder)
    // The row goes back in place; the swipe only picks it.
    fragment.adapter?.refreshItem(viewHolder.bindingAdapterPosition)
    val fragmentManager = fragment.childFragmentManager
    // Only an account of the post's instance can reply there (a guest, or an account of another
    // instance switched to while the page stays open, is asked to sign in).
    if (fragment.viewModel.accountOn(fragment.getInstance()) == null) {
      PreAuthDialogFragment().show(fragmentManager, "asdf")
      return
    }
    when (item) {
      is PostListItem.Header -> {
        CommentDialogs.showAddComment(fragment.getInstance(), PostView.of(item.postView), null, fragmentManager)
      }
      is PostListItem.CommentItem ->
          CommentDialogs.showAddComment(fragment.getInstance(), null, item.commentView, fragmentManager)
      else -> {}
    }
  }
}
