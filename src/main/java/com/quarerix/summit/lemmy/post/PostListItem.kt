package com.quarerix.summit.lemmy.post

import com.quarerix.summit.api.dto.lemmy.CommentView
import com.quarerix.summit.api.dto.lemmy.PostView

/** A row of the post screen: the post, then its comment thread. */
sealed interface PostListItem {

  data class Header(val postView: PostView) : PostListItem

  /**
   * A comment at [depth] (0 for a top-level comment). A [collapsed] comment hides its replies;
   * [hiddenReplies] says how many the server counts below it.
   */
  data class CommentItem(
      val commentView: CommentView,
      val depth: Int,
      val collapsed: Boolean,
      val hiddenReplies: Int,
  ) : PostListItem

  /** [count] replies under [parentCommentId] that are not loaded yet. */
  data class MoreComments(val parentCommentId: Int, val depth: Int, val count: Int) : PostListItem

  data object CommentsLoading : PostListItem

  data class CommentsError(val error: Throwable) : PostListItem

  data object NoComments : PostListItem
}
