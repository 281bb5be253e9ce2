package com.quarerix.summit.lemmy.utils

import com.quarerix.summit.api.dto.lemmy.CommentView
import com.quarerix.summit.api.dto.lemmy.PostView

/** Something the user can vote on: a post or a comment, by id. */
sealed class VotableRef {

  data class PostRef(@JvmField val postId: Int) : VotableRef()

  data class CommentRef(@JvmField val commentId: Int) : VotableRef()

  companion object {
    @JvmStatic fun of(postView: PostView): VotableRef = PostRef(postView.post.id)

    @JvmStatic fun of(commentView: CommentView): VotableRef = CommentRef(commentView.comment.id)
  }
}
