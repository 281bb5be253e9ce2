package com.quarerix.summit.lemmy.post

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.quarerix.summit.accountUi.PreAuthDialogFragment
import com.quarerix.summit.lemmy.comment.CommentDialogs
import com.quarerix.summit.api.dto.lemmy.CommentView
import com.quarerix.summit.api.dto.lemmy.PostView
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.CommentRef
import com.quarerix.summit.lemmy.LinkUtils
import com.quarerix.summit.lemmy.PostRef
import com.quarerix.summit.lemmy.mod.ModActionsDialogFragmentArgs
import com.quarerix.summit.lemmy.screenshotMode.ScreenshotModeDialogFragment
import unnamed.BottomMenu
import unnamed.ContentDetailsDialogFragmentArgs
import unnamed.MenuItemData
import unnamed.ReportContentDialogFragmentArgs
import unnamed.ShareLauncher
import unnamed.Transform
import com.quarerix.summit.models.PostView as ModelPostView

/**
 * The action menu of the post page's post, or of [commentView] when a comment was long-pressed:
 * screenshot mode (with the comments of [thread], from the top of the comment's thread down to
 * it), its votes, a report, its details, and the moderator sheet. The page does not know whether
 * the account may moderate there, so the sheet is always offered and says so itself. The author
 * is offered the editor of what was pressed; a post can be cross-posted and shared.
 */
fun postActionsMenu(
    fragment: PostFragment,
    postView: PostView,
    commentView: CommentView?,
    thread: List<CommentView>,
): BottomMenu {
  val menu = BottomMenu(fragment.requireContext())
  menu.addLabelItem(R.id.post_action_screenshot_mode, R.string.post_action_screenshot_mode, R.drawable.baseline_photo_camera_24)
  menu.addLabelItem(R.id.post_action_view_votes, R.string.post_action_view_votes, R.drawable.settings2_ic_upvote)
  menu.addLabelItem(R.id.post_action_report, R.string.report, R.drawable.baseline_block_24)
  menu.addLabelItem(R.id.post_action_details, R.string.post_action_details, R.drawable.outline_info_24)
  menu.addLabelItem(R.id.post_action_mod_tools, R.string.post_action_mod_tools, R.drawable.baseline_miscellaneous_services_24)
  // The author is a person of the account's own instance, under the account's name.
  val author = commentView?.creator ?: postView.creator
  if (author.local && author.name == fragment.viewModel.accountOn(fragment.getInstance())?.name) {
    menu.addLabelItem(
        R.id.post_action_edit, if (commentView == null) R.string.edit_post else R.string.edit_comment, R.drawable.baseline_mode_comment_24)
  }
  if (commentView == null) {
    menu.addLabelItem(R.id.post_action_cross_post, R.string.post_action_cross_post, R.drawable.baseline_pages_24)
    menu.addLabelItem(R.id.share, R.string.share, R.drawable.baseline_share_24)
  }
  menu.onMenuItemClickListener = Transform {
    onPostAction(fragment, postView, commentView, thread, (it as MenuItemData).id)
  }
  return menu
}

private fun onPostAction(
    fragment: PostFragment,
    postView: PostView,
    commentView: CommentView?,
    thread: List<CommentView>,
    itemId: Int,
) {
  val instance = fragment.getInstance()
  if (itemId == R.id.post_action_screenshot_mode) {
    ScreenshotModeDialogFragment.show(fragment.childFragmentManager, instance, postView, thread)
    return
  }
  // The post is shared by its link on the instance, titled with its name (PostFragmentActionHandler kind 1).
  if (itemId == R.id.share) {
    val activity = fragment.getMainActivity() ?: return
    ShareLauncher.share(activity, LinkUtils.absoluteLink("/post/${postView.post.id}", instance), postView.post.name, null)
    return
  }
  if (itemId == R.id.post_action_edit && commentView != null) {
    CommentDialogs.showEditComment(instance, commentView, fragment.childFragmentManager)
    return
  }
  // Votes and reports name the post or comment by its id on the page's instance: only an account
  // of that instance can ask for them (a guest, or an account of another instance, is asked to sign in).
  if ((itemId == R.id.post_action_view_votes || itemId == R.id.post_action_report || itemId == R.id.post_action_mod_tools) &&
      fragment.viewModel.accountOn(instance) == null) {
    PreAuthDialogFragment().show(fragment.childFragmentManager, "asdf")
    return
  }
  // The other screens open over the main screen, in the activity's navigation.
  val navController = fragment.getSummitActivity()?.getNavController() ?: return
  val postId = if (commentView == null) postView.post.id else -1
  val commentId = commentView?.comment?.id ?: -1
  when (itemId) {
    R.id.post_action_view_votes ->
        navController.navigate(
            R.id.viewVotesFragment, bundleOf("postId" to postId.toLong(), "commentId" to commentId.toLong()))
    R.id.post_action_report ->
        navController.navigate(
            R.id.reportContentDialogFragment,
            ReportContentDialogFragmentArgs(
                    if (commentView == null) PostRef(instance, postId) else null,
                    commentView?.let { CommentRef(instance, commentId) },
                    null)
                .toBundle())
    R.id.post_action_details ->
        navController.navigate(
            R.id.contentDetailsDialogFragment,
            ContentDetailsDialogFragmentArgs(
                    instance, commentView, if (commentView == null) ModelPostView.of(postView) else null)
                .toBundle())
    // The post editor opens over the post's tabs, in the page's navigation.
    R.id.post_action_edit, R.id.post_action_cross_post ->
        fragment.findNavController().navigate(
            R.id.addOrEditPostFragment,
            bundleOf(
                "instance" to instance,
                "communityName" to null,
                (if (itemId == R.id.post_action_edit) "post" else "crosspost") to postView.post))
    R.id.post_action_mod_tools ->
        navController.navigate(
            R.id.modActionsDialogFragment,
            ModActionsDialogFragmentArgs(-1, postId, commentId, (commentView?.creator ?: postView.creator).id, instance)
                .toBundle())
  }
}
