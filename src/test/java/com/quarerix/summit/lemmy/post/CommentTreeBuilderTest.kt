/*
 * Tests CommentTreeBuilder on hand-made comment views. parentId reads a comment's path, build
 * nests comments into a tree with depths, and the count methods compare loaded replies with the
 * server's child counts. flatten turns the tree into page rows and honours the collapsed ids.
 * Every view shares one post, community and person; only the path, child count and content vary.
 */
package com.quarerix.summit.lemmy.post

import com.quarerix.summit.api.dto.lemmy.Comment
import com.quarerix.summit.api.dto.lemmy.CommentAggregates
import com.quarerix.summit.api.dto.lemmy.CommentView
import com.quarerix.summit.api.dto.lemmy.Community
import com.quarerix.summit.api.dto.lemmy.Person
import com.quarerix.summit.api.dto.lemmy.Post
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import unnamed.CommentTreeNode

class CommentTreeBuilderTest {

  private fun comment(path: String, childCount: Int = 0, content: String = "c"): CommentView {
    // The id is the path's last segment: "0.1.4" gives 4, so the paths alone fix ids and
    // parentage.
    val id = path.substringAfterLast('.').toInt()
    val person = Person(id = 1, name = "alice", published = "2024-01-01T00:00:00Z", actorId = "https://a/u/alice")
    return CommentView(
        comment = Comment(id = id, creatorId = 1, postId = 9, content = content, published = "2024-01-01T00:00:00Z", apId = "https://a/comment/$id", path = path),
        creator = person,
        post = Post(id = 9, name = "p", creatorId = 1, communityId = 3, published = "2024-01-01T00:00:00Z", apId = "https://a/post/9"),
        community = Community(id = 3, name = "c", title = "C", published = "2024-01-01T00:00:00Z", actorId = "https://a/c/c"),
        counts = CommentAggregates(commentId = id, published = "2024-01-01T00:00:00Z", childCount = childCount),
    )
  }

  /**
   * A leaf becomes its id, any other node a pair of id and nested list; 1 with child 4, which has
   * child 7, gives [1, [[4, [7]]]].
   */
  private fun ids(node: CommentTreeNode): List<Any> =
      node.children.map { if (it.children.isEmpty()) it.commentView.comment.id else listOf(it.commentView.comment.id, ids(it)) }

  @Test
  fun parentIsTheIdBeforeTheCommentsOwn() {
    assertNull(CommentTreeBuilder.parentId(comment("0.5")))
    // The parent is the second-to-last segment; a top-level path such as "0.5" has none.
    assertEquals(5, CommentTreeBuilder.parentId(comment("0.5.8")))
    assertEquals(8, CommentTreeBuilder.parentId(comment("0.5.8.13")))
  }

  @Test
  fun repliesNestUnderTheirParentsInListOrder() {
    // Replies may come before their parents in the list; siblings keep the list's order.
    val tree = CommentTreeBuilder.build(listOf(comment("0.1.4"), comment("0.1"), comment("0.2"), comment("0.1.3"), comment("0.1.4.7")))
    // 1 holds 4 and then 3, in list order, with 7 under 4; 2 follows 1.
    assertEquals(listOf(listOf(1, listOf(listOf(4, listOf(7)), 3)), 2), ids(tree))
    // Node 7 is at depth 2, because 1 is at 0 and 4 is at 1.
    assertEquals(2, tree.children[0].children[0].children[0].depth)
  }

  @Test
  fun orphanedRepliesGoToTheTopAndRepeatsTakeTheLaterData() {
    // A thread opened at comment 4: its parent 1 is not loaded.
    val tree = CommentTreeBuilder.build(listOf(comment("0.1.4", content = "old"), comment("0.1.4.6"), comment("0.1.4", content = "new")))
    // 4 appears once though it is listed twice, at the top because 1 is absent, with 6 under it.
    assertEquals(listOf(listOf(4, listOf(6))), ids(tree))
    assertEquals("new", tree.children[0].commentView.comment.content)
    assertEquals(0, tree.children[0].depth)
  }

  @Test
  fun missingRepliesAreWhatTheServerCountsButIsNotLoaded() {
    val tree = CommentTreeBuilder.build(listOf(comment("0.1", childCount = 5), comment("0.1.2", childCount = 1), comment("0.1.2.3")))
    val top = tree.children[0]
    assertEquals(2, top.loadedDescendantCount())
    // 5 counted by the server minus 2 loaded leaves 3; comment 2 counts 1 reply, which is loaded,
    // so it misses 0.
    assertEquals(3, top.missingDescendantCount())
    assertEquals(0, top.children[0].missingDescendantCount())
  }

  @Test
  fun flattenHidesTheRepliesOfCollapsedCommentsAndOffersTheMissingOnes() {
    // 1 has 4 replies in all: 2 (with 2 of its own, none loaded) and 5 (not loaded).
    val tree = CommentTreeBuilder.build(listOf(comment("0.1", childCount = 4), comment("0.1.2", childCount = 2), comment("0.6")))
    val rows = CommentTreeBuilder.flatten(tree, emptySet())
    // 1 misses 3 replies, but 2 of them belong to comment 2's own row at depth 2, so 1's row
    // offers 4 − 1 loaded − 2 = 1.
    assertEquals(
        listOf("c1@0", "c2@1", "more2:2@2", "more1:1@1", "c6@0"),
        rows.map {
          when (it) {
            is PostListItem.CommentItem -> "c${it.commentView.comment.id}@${it.depth}"
            is PostListItem.MoreComments -> "more${it.parentCommentId}:${it.count}@${it.depth}"
            else -> it.toString()
          }
        })

    val collapsed = CommentTreeBuilder.flatten(tree, setOf(1))
    assertEquals(2, collapsed.size)
    val first = collapsed[0] as PostListItem.CommentItem
    assertEquals(true, first.collapsed)
    // Collapsing 1 leaves only its row and 6's; the hidden count of 4 is every reply the server
    // counts under 1, loaded or not.
    assertEquals(4, first.hiddenReplies)
  }
}
