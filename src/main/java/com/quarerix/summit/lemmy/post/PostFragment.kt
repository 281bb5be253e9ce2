package com.quarerix.summit.lemmy.post

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarerix.summit.api.AccountInstanceMismatchException
import com.quarerix.summit.api.NotAuthenticatedException
import com.quarerix.summit.api.dto.lemmy.CommentView
import com.quarerix.summit.api.dto.lemmy.PostView
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.LinkUtils
import com.quarerix.summit.lemmy.PostRef
import com.quarerix.summit.lemmy.comment.AddOrEditCommentFragment
import com.quarerix.summit.lemmy.createOrEditPost.AddOrEditPostFragment
import com.quarerix.summit.lemmy.mod.ModActionResult
import com.quarerix.summit.lemmy.postListView.PostListViewCallbacks
import com.quarerix.summit.lemmy.utils.CommentItemHelper
import com.quarerix.summit.lemmy.utils.VotableRef
import com.quarerix.summit.links.LinkContext
import com.quarerix.summit.links.LinkPreviewDialogFragment
import com.quarerix.summit.localTracking.TrackedAction
import com.quarerix.summit.localTracking.TrackingEvent
import com.quarerix.summit.preferences.CommentQuickActionsSettings
import com.quarerix.summit.preferences.PostQuickActionsSettings
import com.quarerix.summit.preview.MediaLinks
import com.quarerix.summit.api.utils.toCommunityRef
import com.quarerix.summit.util.BaseFragment
import com.quarerix.summit.util.appComponent
import com.quarerix.summit.util.graphViewModelFactory
import com.quarerix.summit.util.postsComponent
import com.quarerix.summit.view.LoadingView
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeParseException
import unnamed.CommentActionClickListener
import unnamed.CommentHeaderInfo
import unnamed.FragmentPostBinding
import unnamed.LemmyTextHelper
import unnamed.PostActionsBinding
import unnamed.PostAndCommentsUiConfig
import unnamed.PostCommentItemBinding
import unnamed.PostCommentsStatusItemBinding
import unnamed.PostHeaderItemBinding
import unnamed.PostMoreCommentsItemBinding
import unnamed.ThreadLinesData
import unnamed.ThreadLinesDecoration
import unnamed.VoteClickListener
import unnamed.VoteErrorCallback
import unnamed.VoteStateCache
import unnamed.VisibleCommentItem
import kotlinx.coroutines.launch

/**
 * A post with its comment thread. Tapping a comment hides or shows its replies; votes and saves
 * go to the server of the instance the post is viewed on.
 */
class PostFragment : BaseFragment<FragmentPostBinding>() {

  val viewModel: PostViewModel by viewModels {
    graphViewModelFactory { component, _ ->
      PostViewModel(
          component.lemmyApiClientFactoryProvider.get(),
          component.accountManagerProvider.get(),
          component.postsComponent().accountSettings,
          component.accountAwareLemmyClientProvider.get(),
          component.filterListsManagerProvider.get(),
      )
    }
  }

  var adapter: PostAdapter? = null

  private val voteListener = VoteStateCache.Listener { ref -> adapter?.onVoteStateChanged(ref) }

  /** The instance the post is viewed on. */
  fun getInstance(): String = requireNotNull(requireArguments().getString(ARG_INSTANCE))

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    binding = FragmentPostBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val adapter = PostAdapter(requireContext(), viewModel, LemmyTextHelper(requireContext())) { url ->
      openLink(url)
    }
    this.adapter = adapter
    // The actions under the post and the comments, as the quick action settings arrange them.
    val preferences = appComponent().appPreferencesProvider.get()
    adapter.postQuickActions = preferences.postQuickActionsSettings.actions
    adapter.commentQuickActions = preferences.commentQuickActionsSettings.actions
    adapter.uiConfig = preferences.postAndCommentsUiConfig
    // A long press on the post, or on a comment (with the comments above it), opens its action menu.
    // A long press on a link shows its preview.
    adapter.onLinkLongClick = { url -> LinkPreviewDialogFragment.show(childFragmentManager, url, getInstance()) }
    adapter.onLongPress = { postView, commentView, thread ->
      getSummitActivity()?.showSheet(postActionsMenu(this, postView, commentView, thread), true)
    }
    binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
    binding.recyclerView.adapter = adapter
    // Each comment row carries its ThreadLinesData; the decoration draws the thread lines from it.
    binding.recyclerView.addItemDecoration(ThreadLinesDecoration(requireContext()))
    // A swipe on the post or a comment replies to it; a reply sent shows once the thread is fetched again.
    ItemTouchHelper(ReplySwipeCallback(this)).attachToRecyclerView(binding.recyclerView)
    childFragmentManager.setFragmentResultListener(AddOrEditCommentFragment.REQUEST_KEY, viewLifecycleOwner) { _, result ->
      viewModel.onCommentSent(result.getSerializable(AddOrEditCommentFragment.KEY_COMMENT_VIEW) as? CommentView)
    }
    // A moderator action taken from the action menu (its dialogs open in the activity's
    // navigation) hands back what it changed: the post and its comments are fetched again.
    requireActivity().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager
        ?.setFragmentResultListener(ModActionResult.REQUEST_KEY, viewLifecycleOwner) { _, _ ->
          viewModel.fetchPostData(force = true)
        }
    // The post edited from the action menu (the editor opens over the post's tabs) is fetched again.
    requireParentFragment().parentFragmentManager
        .setFragmentResultListener(AddOrEditPostFragment.REQUEST_KEY, viewLifecycleOwner) { _, _ ->
          viewModel.fetchPostData(force = true)
        }
    binding.loadingView.setOnRefreshClickListener { viewModel.fetchPostData(force = true) }
    viewModel.voteCache.addListener(voteListener)

    viewModel.postState.observe(viewLifecycleOwner) { state ->
      when (state) {
        is PostViewModel.PostState.Loading -> binding.loadingView.showProgressBar()
        is PostViewModel.PostState.Failed -> binding.loadingView.showError(null, state.error)
        is PostViewModel.PostState.Loaded -> {
          binding.loadingView.hideAll()
          adapter.setData(state.data, viewModel.collapsedCommentIds.value.orEmpty())
        }
      }
    }
    viewModel.collapsedCommentIds.observe(viewLifecycleOwner) { collapsed ->
      val state = viewModel.postState.value
      if (state is PostViewModel.PostState.Loaded) {
        adapter.setData(state.data, collapsed)
      }
    }
    viewModel.actionError.observe(viewLifecycleOwner) { error ->
      if (error != null) {
        val message =
            if (error is NotAuthenticatedException || error is AccountInstanceMismatchException) {
              getString(R.string.post_error_sign_in)
            } else {
              getString(R.string.post_error_action, error.message ?: error.toString())
            }
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
        viewModel.actionErrorShown()
      }
    }

    val args = requireArguments()
    viewModel.setPost(PostRef(getInstance(), args.getInt(ARG_ID)))

    // The post goes into the browsing history once, when it first shows.
    viewModel.postState.observe(viewLifecycleOwner) { state ->
      if (state is PostViewModel.PostState.Loaded && !viewModel.historyRecorded) {
        viewModel.historyRecorded = true
        val post = state.data.postView.post
        val historyManager = appComponent().historyManagerProvider.get()
        viewLifecycleOwner.lifecycleScope.launch { historyManager.recordPostVisit(PostRef(getInstance(), post.id), post.name) }
        // The view counts for the local stats too, with the post's community and author.
        val localTrackingManager = appComponent().localTrackingManagerProvider.get()
        val event = TrackingEvent(TrackedAction.VIEW, state.data.postView.community.toCommunityRef(), post.id.toLong(), post.creatorId.toLong())
        viewLifecycleOwner.lifecycleScope.launch { localTrackingManager.track(event) }
      }
    }
  }

  /** Opens a link tapped in the post or a comment, read against the post's instance. */
  private fun openLink(url: String) {
    LinkUtils.handleLink(this, url, LinkContext.Text, getInstance())
  }

  override fun onDestroyView() {
    viewModel.voteCache.removeListener(voteListener)
    adapter = null
    super.onDestroyView()
  }

  /** The rows of the post screen: the post, then the comments as the view model has them. */
  class PostAdapter(
      private val context: Context,
      private val viewModel: PostViewModel,
      private val textHelper: LemmyTextHelper,
      private val onLinkClick: (String) -> Unit,
  ) :
      RecyclerView.Adapter<PostAdapter.ViewHolder>() {

    class ViewHolder(val view: View, val bind: (PostListItem) -> Unit) : RecyclerView.ViewHolder(view)

    private var items: List<PostListItem> = emptyList()

    /** The post's actions shown, in order (PostQuickActionsSettings ids). */
    var postQuickActions: List<Int> = PostQuickActionsSettings.DEFAULT_ACTIONS

    /** Each comment's actions shown, in order (CommentQuickActionsSettings ids). */
    var commentQuickActions: List<Int> = CommentQuickActionsSettings.DEFAULT_ACTIONS

    /** The text sizes of the post and the comments, as the appearance settings set them. */
    var uiConfig = PostAndCommentsUiConfig()

    /** Told a link that was long-pressed in the post or a comment. */
    var onLinkLongClick: ((String) -> Unit)? = null

    private val linkListener =
        object : LemmyTextHelper.LinkListener {
          override fun onLinkClick(url: String) = this@PostAdapter.onLinkClick(url)

          override fun onLinkLongClick(url: String): Boolean {
            val listener = this@PostAdapter.onLinkLongClick ?: return false
            listener(url)
            return true
          }
        }

    /** Told the post, or a comment with the thread down to it, that a long press picked. */
    var onLongPress: ((PostView, CommentView?, List<CommentView>) -> Unit)? = null

    /** A tapped comment hides or shows its replies; its save button saves or unsaves it. */
    private val commentItemHelper =
        CommentItemHelper(
            onCommentClick = { commentRef -> viewModel.toggleCollapsed(commentRef.id) },
            onCommentActionClick = { _, commentView, id ->
              if (id == R.id.save) {
                viewModel.saveComment(commentView.comment.id, !commentView.saved)
              }
            },
        )

    fun setData(data: PostViewModel.PostData, collapsedCommentIds: Set<Int>) {
      val items = ArrayList<PostListItem>()
      items.add(PostListItem.Header(data.postView))
      val comments = CommentTreeBuilder.flatten(data.commentTree, collapsedCommentIds, data.hiddenCommentIds)
      when {
        comments.isNotEmpty() -> items.addAll(comments)
        data.commentsLoading -> items.add(PostListItem.CommentsLoading)
        data.commentsError != null -> items.add(PostListItem.CommentsError(data.commentsError))
        else -> items.add(PostListItem.NoComments)
      }
      this.items = items
      notifyDataSetChanged()
    }

    /** Hides the replies of the comment at [position], as a swipe on it asks. */
    fun collapseComment(position: Int) {
      val item = items.getOrNull(position) as? PostListItem.CommentItem ?: return
      if (!item.collapsed) {
        viewModel.toggleCollapsed(item.commentView.comment.id)
      }
    }

    fun itemAt(position: Int): PostListItem? = items.getOrNull(position)

    fun refreshItem(position: Int) {
      notifyItemChanged(position)
    }

    fun onVoteStateChanged(ref: VotableRef) {
      items.forEachIndexed { index, item ->
        val itemRef =
            when (item) {
              is PostListItem.Header -> VotableRef.of(item.postView)
              is PostListItem.CommentItem -> VotableRef.of(item.commentView)
              else -> null
            }
        if (itemRef == ref) {
          notifyItemChanged(index)
        }
      }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int =
        when (items[position]) {
          is PostListItem.Header -> TYPE_HEADER
          is PostListItem.CommentItem -> TYPE_COMMENT
          is PostListItem.MoreComments -> TYPE_MORE
          else -> TYPE_STATUS
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
      val inflater = LayoutInflater.from(parent.context)
      return when (viewType) {
        TYPE_HEADER -> {
          val b = PostHeaderItemBinding.inflate(inflater, parent, false)
          with(uiConfig.postUiConfig) {
            b.postTitle.textSize = textSizeMultiplier * titleTextSizeSp
            b.postBody.textSize = textSizeMultiplier * fullContentConfig.contentTextSizeSp
          }
          ViewHolder(b.root) { bindHeader(b, (it as PostListItem.Header).postView) }
        }
        TYPE_COMMENT -> {
          val b = PostCommentItemBinding.inflate(inflater, parent, false)
          b.commentBody.textSize = uiConfig.commentUiConfig.contentTextSizeSp
          ViewHolder(b.root) { bindComment(b, it as PostListItem.CommentItem) }
        }
        TYPE_MORE -> {
          val b = PostMoreCommentsItemBinding.inflate(inflater, parent, false)
          ViewHolder(b.root) { item ->
            item as PostListItem.MoreComments
            b.root.text = context.getString(R.string.post_load_more_comments, item.count)
            b.root.setPaddingRelative(indent(item.depth), b.root.paddingTop, b.root.paddingEnd, b.root.paddingBottom)
            b.root.setOnClickListener { viewModel.loadMoreComments(item.parentCommentId) }
          }
        }
        else -> {
          val b = PostCommentsStatusItemBinding.inflate(inflater, parent, false)
          ViewHolder(b.root) { item ->
            b.root.text =
                when (item) {
                  is PostListItem.CommentsLoading -> context.getString(R.string.post_loading_comments)
                  is PostListItem.CommentsError ->
                      context.getString(
                          R.string.post_error_loading_comments,
                          context.getString(LoadingView.defaultErrorMessageFor(item.error)))
                  else -> context.getString(R.string.post_no_comments)
                }
          }
        }
      }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
      holder.bind(items[position])
    }

    private fun bindHeader(b: PostHeaderItemBinding, postView: PostView) {
      b.postInfo.text =
          context.getString(R.string.post_info, postView.community.name, postView.creator.name)
      b.postTitle.text = postView.post.name
      // The post's link shows as a feed's link card shows it; a tap opens it as a tapped link.
      val url = postView.post.url
      b.postLink.visibility = if (url.isNullOrBlank()) View.GONE else View.VISIBLE
      if (!url.isNullOrBlank()) {
        val image = postView.post.thumbnailUrl ?: url.takeIf { MediaLinks.mimeTypeOf(it)?.startsWith("image/") == true }
        PostListViewCallbacks.bindImage(b.postImage, image)
        b.postLinkText.text = PostListViewCallbacks.linkText(url)
        b.postLink.setOnClickListener { onLinkClick(url) }
      }
      val body = postView.post.body
      textHelper.bindText(b.postBody, body.orEmpty(), linkListener)
      b.postBody.visibility = if (body.isNullOrBlank()) View.GONE else View.VISIBLE
      bindActions(b.postActions, VotableRef.of(postView), postView.counts.score, postView.saved) {
        viewModel.savePost(!postView.saved)
      }
      arrangeActions(
          b.postActions,
          postQuickActions,
          PostQuickActionsSettings.UPVOTE,
          PostQuickActionsSettings.DOWNVOTE,
          PostQuickActionsSettings.SAVE)
      b.postActions.info.text =
          context.getString(R.string.post_comment_count, postView.counts.comments)
      b.root.setOnLongClickListener {
        onLongPress?.invoke(postView, null, emptyList())
        onLongPress != null
      }
    }

    private fun bindComment(b: PostCommentItemBinding, item: PostListItem.CommentItem) {
      val commentView: CommentView = item.commentView
      b.root.setPaddingRelative(
          indent(item.depth), b.root.paddingTop, b.root.paddingEnd, b.root.paddingBottom)
      b.root.tag = ThreadLinesData(item.depth, 0, maxIndentDepth, INDENT_DP)
      b.author.text = commentView.creator.name
      textHelper.bindText(b.commentBody, commentView.comment.content, linkListener)
      b.commentBody.visibility = if (item.collapsed) View.GONE else View.VISIBLE
      val visibleItem = visibleCommentItem(commentView)
      // The save button is told apart from the other action buttons by its id (kind 0).
      bindActions(
          b.commentActions,
          VotableRef.of(commentView),
          commentView.counts.score,
          commentView.saved,
          CommentActionClickListener(commentItemHelper, visibleItem, 0))
      arrangeActions(
          b.commentActions,
          commentQuickActions,
          CommentQuickActionsSettings.UPVOTE,
          CommentQuickActionsSettings.DOWNVOTE,
          CommentQuickActionsSettings.SAVE)
      b.commentActions.info.text =
          if (item.collapsed) {
            context.getString(R.string.post_collapsed_replies, item.hiddenReplies)
          } else {
            ""
          }
      // Tapping the comment (kind 1) hides or shows its replies.
      b.root.setOnClickListener(CommentActionClickListener(commentItemHelper, visibleItem, 1))
      b.root.setOnLongClickListener {
        val header = items.firstOrNull() as? PostListItem.Header
        if (header != null) {
          onLongPress?.invoke(header.postView, commentView, thread(commentView))
        }
        onLongPress != null
      }
    }

    /** The comment as the comment rows carry it: with the instance it is viewed on and its header's times. */
    private fun visibleCommentItem(commentView: CommentView): VisibleCommentItem {
      val creator = commentView.creator
      val headerInfo =
          CommentHeaderInfo(
              commentView.comment.published,
              commentView.comment.updated,
              creator.published,
              isCakeDay(creator.published))
      return VisibleCommentItem(
          commentView, requireNotNull(viewModel.postRef).instance, 0, false, false, headerInfo)
    }

    /**
     * Shows the vote and score the cache has (the server's values until the user votes) and
     * wires the vote buttons: voting the way the item is voted already takes the vote back.
     */
    private fun bindActions(
        b: PostActionsBinding,
        ref: VotableRef,
        serverScore: Int,
        saved: Boolean,
        onSave: View.OnClickListener,
    ) {
      val cache = viewModel.voteCache
      val vote = cache.getVote(ref) ?: 0
      b.score.text = (VoteStateCache.getScore(cache, ref) ?: serverScore).toString()
      b.upvote.isSelected = vote == 1
      b.downvote.isSelected = vote == -1
      val onVoteFailed = VoteErrorCallback { _, _, _, _, error -> viewModel.onVoteFailed(error) }
      val instance = viewModel.postRef?.instance
      b.upvote.setOnClickListener(
          VoteClickListener(viewModel.accountSettings, ref, instance, null, onVoteFailed, 0))
      b.downvote.setOnClickListener(
          VoteClickListener(viewModel.accountSettings, ref, instance, null, onVoteFailed, 1))
      b.save.setText(if (saved) R.string.post_unsave else R.string.post_save)
      b.save.setOnClickListener(onSave)
    }

    /**
     * Shows the actions of [actions] in its order and hides the others: [upvote], [downvote] and
     * [save] are the ids of the vote buttons and the save button; the score follows the first
     * vote button shown, and the info text stays last.
     */
    private fun arrangeActions(b: PostActionsBinding, actions: List<Int>, upvote: Int, downvote: Int, save: Int) {
      val shown = ArrayList<View>()
      for (id in actions) {
        when (id) {
          upvote -> shown.add(b.upvote)
          downvote -> shown.add(b.downvote)
          save -> shown.add(b.save)
        }
      }
      val firstVote = shown.indexOfFirst { it === b.upvote || it === b.downvote }
      if (firstVote >= 0) {
        shown.add(firstVote + 1, b.score)
      }
      val hidden = listOf(b.upvote, b.score, b.downvote, b.save).filter { it !in shown }
      (shown + hidden + b.info).forEachIndexed { index, view ->
        if (b.root.getChildAt(index) !== view) {
          b.root.removeView(view)
          b.root.addView(view, index)
        }
      }
      shown.forEach { it.visibility = View.VISIBLE }
      hidden.forEach { it.visibility = View.GONE }
    }

    /** The comments from the top of [commentView]'s thread down to it, as the list shows them. */
    private fun thread(commentView: CommentView): List<CommentView> {
      val shown =
          items.filterIsInstance<PostListItem.CommentItem>().associate { it.commentView.comment.id to it.commentView }
      return commentView.comment.path.split('.').drop(1).mapNotNull { it.toIntOrNull()?.let(shown::get) }
    }

    /**
     * The depth from which replies stop moving right, where the indent would pass half the screen;
     * deeper rows keep that indent and their thread line shows the depth instead.
     */
    private val maxIndentDepth: Int by lazy {
      val metrics = context.resources.displayMetrics
      maxOf(1, ((metrics.widthPixels / metrics.density / 2 - START_PADDING_DP) / INDENT_DP).toInt())
    }

    private fun indent(depth: Int): Int {
      val density = context.resources.displayMetrics.density
      return ((START_PADDING_DP + minOf(depth, maxIndentDepth) * INDENT_DP) * density).toInt()
    }

    private companion object {
      const val TYPE_HEADER = 0
      const val TYPE_COMMENT = 1
      const val TYPE_MORE = 2
      const val TYPE_STATUS = 3
      /** The start padding of a top-level comment, as content_horizontal_padding (dp). */
      const val START_PADDING_DP = 16
      /** How far each reply level moves right (dp). */
      const val INDENT_DP = 12
    }
  }

  companion object {
    const val ARG_INSTANCE = "instance"
    const val ARG_ID = "id"

    fun newInstance(instance: String, postId: Int): PostFragment =
        PostFragment().apply {
          arguments =
              Bundle().apply {
                putString(ARG_INSTANCE, instance)
                putInt(ARG_ID, postId)
              }
        }
  }
}

/** Whether today is the yearly return of the day [published] (an account's creation) was. */
internal fun isCakeDay(published: String): Boolean {
  val created =
      try {
        Instant.parse(published).atZone(ZoneId.systemDefault()).toLocalDate()
      } catch (e: DateTimeParseException) {
        return false
      }
  val today = LocalDate.now()
  return created.year < today.year &&
      created.monthValue == today.monthValue &&
      created.dayOfMonth == today.dayOfMonth
}
