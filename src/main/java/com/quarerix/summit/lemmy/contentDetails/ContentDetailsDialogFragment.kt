/*
 * Lists a post's or a comment's details in a dialog, one line per label and value, and offers a
 * button that reveals its raw text. The companion builds everything from the navigation arguments:
 * detailsOf gives the ordered rows and contentOf picks the text. onViewCreated formats those rows
 * and wires the button. The binding is created in onCreateView, and onViewCreated reads it
 * afterwards.
 */
package com.quarerix.summit.lemmy.contentDetails

import android.os.Bundle
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.util.BaseDialogFragment
import unnamed.ContentDetailsBinding
import unnamed.ContentDetailsDialogFragmentArgs

/**
 * The raw details of a post or a comment, as the server sent them: where it lives, who wrote it
 * where, when, its votes, and (on request) its text as written, selectable for copying.
 */
class ContentDetailsDialogFragment : BaseDialogFragment<ContentDetailsBinding>() {

  /**
   * Parsed lazily on first use, so the arguments must be set by then or requireArguments throws.
   */
  private val args: ContentDetailsDialogFragmentArgs by lazy {
    ContentDetailsDialogFragmentArgs.fromBundle(requireArguments())
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    // attachToRoot is false because the dialog attaches the returned view itself.
    binding = ContentDetailsBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Each row becomes one line: its label resource is resolved to text and passed with the value
    // into the line format, and the lines are joined with newlines.
    binding.detailsText.text =
        detailsOf(args).joinToString("\n") { (label, value) -> getString(R.string.content_details_line, getString(label), value) }

    val content = contentOf(args)
    // With no text, or only whitespace, the button is hidden and no click listener is ever set.
    if (content.isNullOrBlank()) {
      binding.showTextButton.visibility = View.GONE
      return
    }
    binding.showTextButton.setOnClickListener {
      // The transition starts before the change, so the text is revealed with an animation.
      TransitionManager.beginDelayedTransition(binding.root)
      binding.contentText.setTextIsSelectable(true)
      binding.contentText.text = content.trim()
      binding.textContainer.visibility = View.VISIBLE
      // The button hides itself after the first tap, so the reveal runs only once.
      binding.showTextButton.visibility = View.GONE
    }
  }

  companion object {
    /** The text as written: the comment's, else the post's body. */
    fun contentOf(args: ContentDetailsDialogFragmentArgs): String? =
        args.commentView?.comment?.content ?: args.postView?.post?.body

    /** The rows of details shown, as label and value, for the comment, else the post. */
    fun detailsOf(args: ContentDetailsDialogFragmentArgs): List<Pair<Int, String>> {
      val rows = ArrayList<Pair<Int, String>>()
      // The instance row always comes first, so with neither a comment nor a post given, it is the
      // only row.
      rows += R.string.content_details_instance to args.instance
      val commentView = args.commentView
      val postView = args.postView
      // A comment takes precedence when both are given; a post's rows differ by an optional URL
      // row and a comment count in place of replies.
      if (commentView != null) {
        val comment = commentView.comment
        rows += R.string.content_details_id to comment.id.toString()
        rows += R.string.content_details_link to comment.apId
        rows += R.string.content_details_author to commentView.creator.actorId
        rows += R.string.content_details_community to commentView.community.actorId
        rows += R.string.content_details_published to comment.published
        // Optional rows such as the edit time appear only when non-null, so the number of rows
        // varies.
        comment.updated?.let { rows += R.string.content_details_updated to it }
        rows += R.string.content_details_votes to votesOf(commentView.counts.score, commentView.counts.upvotes, commentView.counts.downvotes)
        rows += R.string.content_details_replies to commentView.counts.childCount.toString()
      } else if (postView != null) {
        val post = postView.post
        rows += R.string.content_details_id to post.id.toString()
        rows += R.string.content_details_link to post.apId
        post.url?.let { rows += R.string.content_details_url to it }
        rows += R.string.content_details_author to postView.creator.actorId
        rows += R.string.content_details_community to postView.community.actorId
        rows += R.string.content_details_published to post.published
        post.updated?.let { rows += R.string.content_details_updated to it }
        rows += R.string.content_details_votes to votesOf(postView.counts.score, postView.counts.upvotes, postView.counts.downvotes)
        rows += R.string.content_details_comments to postView.counts.comments.toString()
      }
      return rows
    }

    /**
     * For example, a score of 5 with 7 up and 2 down gives "5 (+7 / -2)".
     */
    private fun votesOf(score: Int, upvotes: Int, downvotes: Int): String = "$score (+$upvotes / -$downvotes)"
  }
}
