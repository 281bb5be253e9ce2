package com.quarerix.summit.lemmy.utils

import android.view.View
import com.quarerix.summit.api.dto.lemmy.CommentView
import com.quarerix.summit.lemmy.CommentRef

/**
 * What a list of comments does when a comment is tapped ([onCommentClick], with the comment) or
 * one of its action buttons is ([onCommentActionClick], with the button, the comment and the
 * button's id, which tells the buttons apart).
 */
class CommentItemHelper(
    @JvmField val onCommentClick: (CommentRef) -> Unit,
    @JvmField val onCommentActionClick: (View, CommentView, Int) -> Unit,
)
