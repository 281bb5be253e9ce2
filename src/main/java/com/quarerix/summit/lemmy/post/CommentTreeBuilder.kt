package com.quarerix.summit.lemmy.post

import com.quarerix.summit.api.dto.lemmy.CommentView
import unnamed.CommentTreeNode

/**
 * Builds a post's comment thread from the flat comment lists the server returns. A comment's path
 * ("0.12.57") names its ancestors from the top; its parent is the id before its own.
 */
object CommentTreeBuilder {

  /** The id of [commentView]'s parent comment, or null for a top-level comment. */
  @JvmStatic
  fun parentId(commentView: CommentView): Int? {
    val ids = commentView.comment.path.split('.')
    // "0" starts every path; "0.12" is a top-level comment.
    if (ids.size <= 2) return null
    return ids[ids.size - 2].toIntOrNull()
  }

  /**
   * Builds the tree of [comments]. Siblings keep the order of the list. A comment listed twice
   * keeps its first place but takes the later data. A comment whose parent is not in the list (a
   * thread opened at one of its replies, say) is placed at the top level.
   */
  @JvmStatic
  fun build(comments: List<CommentView>): CommentTreeNode {
    val latest = LinkedHashMap<Int, CommentView>()
    for (commentView in comments) {
      latest[commentView.comment.id] = commentView
    }
    val childrenOf = HashMap<Int?, MutableList<CommentView>>()
    for (commentView in latest.values) {
      val parent = parentId(commentView)?.takeIf { latest.containsKey(it) }
      childrenOf.getOrPut(parent) { mutableListOf() }.add(commentView)
    }
    val root = CommentTreeNode(null, -1)
    fun addChildren(node: CommentTreeNode, parentId: Int?) {
      for (child in childrenOf[parentId].orEmpty()) {
        val childNode = CommentTreeNode(child, node.depth + 1)
        node.children.add(childNode)
        addChildren(childNode, child.comment.id)
      }
    }
    addChildren(root, null)
    return root
  }

  /**
   * The rows of the thread below [root], depth first. A collapsed comment stands for its whole
   * subtree. Replies the server has but that are not loaded show as a [PostListItem.MoreComments]
   * row after the loaded replies of the comment they answer. A hidden comment is left out with
   * its replies.
   */
  @JvmStatic
  fun flatten(
      root: CommentTreeNode,
      collapsedCommentIds: Set<Int>,
      hiddenCommentIds: Set<Int> = emptySet(),
  ): List<PostListItem> {
    val items = ArrayList<PostListItem>()
    fun add(node: CommentTreeNode) {
      val commentView = node.commentView
      if (commentView.comment.id in hiddenCommentIds) return
      val collapsed = commentView.comment.id in collapsedCommentIds
      items.add(
          PostListItem.CommentItem(
              commentView,
              node.depth,
              collapsed,
              if (collapsed) commentView.counts.childCount else 0,
          ))
      if (collapsed) return
      node.children.forEach(::add)
      val missing = node.missingDescendantCount()
      if (missing > 0) {
        items.add(PostListItem.MoreComments(commentView.comment.id, node.depth + 1, missing))
      }
    }
    root.children.forEach(::add)
    return items
  }
}
