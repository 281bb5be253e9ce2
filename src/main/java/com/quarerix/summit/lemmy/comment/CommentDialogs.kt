package com.quarerix.summit.lemmy.comment

import androidx.fragment.app.FragmentManager
import com.quarerix.summit.api.dto.lemmy.CommentView
import com.quarerix.summit.inbox.InboxItem
import com.quarerix.summit.models.PostView

/** Opens the comment editor over a page. */
object CommentDialogs {

  /**
   * Opens the editor on [fragmentManager] to write a reply, on [instance], to [postView] or, when
   * it is given, to [commentView]. The editor leaves the sent comment as a fragment result on
   * that fragment manager.
   */
  @JvmStatic
  fun showAddComment(
      instance: String,
      postView: PostView?,
      commentView: CommentView?,
      fragmentManager: FragmentManager,
  ) = show(instance, commentView, postView, null, fragmentManager)

  /** Opens the editor on [fragmentManager] to edit [commentView], on [instance]. */
  fun showEditComment(instance: String, commentView: CommentView, fragmentManager: FragmentManager) =
      show(instance, null, null, commentView, fragmentManager)

  /** Opens the editor on [fragmentManager] to answer the reply or mention [inboxItem], on [instance]. */
  fun showReplyToInboxItem(instance: String, inboxItem: InboxItem, fragmentManager: FragmentManager) =
      show(instance, null, null, null, fragmentManager, inboxItem)

  private fun show(
      instance: String,
      commentView: CommentView?,
      postView: PostView?,
      editCommentView: CommentView?,
      fragmentManager: FragmentManager,
      inboxItem: InboxItem? = null,
  ) {
    val editor = AddOrEditCommentFragment()
    editor.arguments =
        AddOrEditCommentFragmentArgs(
                instance, commentView, postView, editCommentView, null, inboxItem, 0L, null, 0L, null,
                AddOrEditCommentFragment.SendAction.Send)
            .toBundle()
    editor.show(fragmentManager, "AddOrEditCommentFragment")
  }
}
