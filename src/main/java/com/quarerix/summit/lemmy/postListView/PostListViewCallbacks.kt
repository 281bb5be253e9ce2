package com.quarerix.summit.lemmy.postListView

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import coil3.load
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.CommunityRef
import com.quarerix.summit.lemmy.community.CommunityLayout
import com.quarerix.summit.lemmy.multicommunity.FetchedPost
import com.quarerix.summit.lemmy.post.isCakeDay
import com.quarerix.summit.lemmy.utils.VotableRef
import com.quarerix.summit.models.PostView
import com.quarerix.summit.preferences.AppPreferences
import com.quarerix.summit.view.LemmyHeaderView
import unnamed.PostCardBinding
import unnamed.PostHeaderInfo
import unnamed.PostInListUiConfig
import unnamed.PostLargeListItemBinding
import unnamed.PostLinkCardBinding
import unnamed.PostListItemBinding
import unnamed.PostTitleTagParser
import unnamed.VisiblePostItem
import unnamed.VoteStateCache

/**
 * Shows the posts of a post list (a feed) in the rows of the layout chosen: the list layouts in
 * PostListItemBinding rows, the large list in PostLargeListItemBinding rows, the card layouts in
 * PostCardBinding cards, a link post's card in PostLinkCardBinding with its link under the image.
 * The score is the one [voteCache] holds, as the post page shows it.
 */
class PostListViewCallbacks(private val context: Context, private val preferences: AppPreferences, private val voteCache: VoteStateCache) {

  private val titleTagParser = PostTitleTagParser(preferences)

  /**
   * The post [postView] of the server as the list shows it: its title without its bracketed tags
   * (when the preference asks for it), fetched on [instance] for the feed [feed], with its
   * header's times.
   */
  fun toVisiblePostItem(
      postView: com.quarerix.summit.api.dto.lemmy.PostView,
      feed: CommunityRef?,
      instance: String,
      pageIndex: Int,
  ): VisiblePostItem {
    val creator = postView.creator
    val headerInfo =
        PostHeaderInfo(postView.post.published, postView.post.updated, creator.published, isCakeDay(creator.published))
    return VisiblePostItem(
        FetchedPost(titleTagParser.extractTitleTags(postView), null),
        feed,
        instance,
        false,
        false,
        false,
        false,
        pageIndex,
        false,
        headerInfo,
    )
  }

  /** The kind of row [item] takes in [layout]: one of the VIEW_TYPE_ constants. */
  fun viewTypeOf(layout: CommunityLayout, item: VisiblePostItem): Int =
      when (layout) {
        CommunityLayout.Compact,
        CommunityLayout.List,
        CommunityLayout.List2,
        CommunityLayout.ListWithCards,
        CommunityLayout.SmartList -> VIEW_TYPE_LIST_ITEM
        CommunityLayout.LargeList -> VIEW_TYPE_LARGE_LIST_ITEM
        CommunityLayout.Card,
        CommunityLayout.Card2,
        CommunityLayout.Card3,
        CommunityLayout.Full,
        CommunityLayout.FullWithCards ->
            if (item.fetchedPost.postView.post.url.isNullOrBlank()) VIEW_TYPE_CARD else VIEW_TYPE_LINK_CARD
      }

  /** Makes a row of [viewType] for [parent], looking as the current view type's config asks. */
  fun createBinding(viewType: Int, parent: ViewGroup): ViewBinding {
    val inflater = LayoutInflater.from(parent.context)
    return when (viewType) {
      VIEW_TYPE_LARGE_LIST_ITEM -> PostLargeListItemBinding.inflate(inflater, parent, false)
      VIEW_TYPE_CARD -> PostCardBinding.bind(inflater.inflate(R.layout.post_card, parent, false))
      VIEW_TYPE_LINK_CARD -> PostLinkCardBinding.bind(inflater.inflate(R.layout.post_link_card, parent, false))
      else -> PostListItemBinding.inflate(inflater, parent, false)
    }.also { applyUiConfig(it.root, preferences.getPostInListUiConfig(preferences.postViewType)) }
  }

  /** Sizes the texts of the row [root] (times the multiplier) and sets the margins around it as [config] asks. */
  fun applyUiConfig(root: View, config: PostInListUiConfig) {
    val m = config.textSizeMultiplier
    root.findViewById<TextView>(R.id.header_text)?.textSize = m * config.headerTextSizeSp
    root.findViewById<TextView>(R.id.title)?.textSize = m * config.titleTextSizeSp
    root.findViewById<TextView>(R.id.body_text)?.textSize = m * config.fullContentConfig.contentTextSizeSp
    root.findViewById<TextView>(R.id.counts_text)?.textSize = m * config.footerTextSizeSp
    val params = root.layoutParams as? ViewGroup.MarginLayoutParams ?: return
    val density = root.resources.displayMetrics.density
    val horizontal = ((config.horizontalMarginDp ?: 0f) * density).toInt()
    val vertical = ((config.verticalMarginDp ?: 0f) * density).toInt()
    params.setMargins(horizontal, vertical, horizontal, vertical)
    root.layoutParams = params
  }

  /**
   * Shows [item] in [binding]: tapping the row calls [onPostClick], tapping a link card's link
   * calls [onLinkClick] with the post's link.
   */
  fun bind(
      binding: ViewBinding,
      item: VisiblePostItem,
      onPostClick: (VisiblePostItem) -> Unit,
      onLinkClick: (VisiblePostItem, String) -> Unit,
  ) {
    val postView = item.fetchedPost.postView
    val title = postView.strippedTitle ?: postView.post.name
    when (binding) {
      is PostListItemBinding -> {
        binding.headerText.text = headerText(postView)
        binding.title.text = title
        bindBody(binding.bodyText, postView)
        binding.countsText.text = countsText(postView)
      }
      is PostLargeListItemBinding -> {
        binding.headerText.text = headerText(postView)
        binding.title.text = title
        bindImage(binding.image, postView.post.thumbnailUrl)
        bindBody(binding.bodyText, postView)
        binding.countsText.text = countsText(postView)
      }
      is PostCardBinding -> {
        bindHeader(binding.headerContainer, postView)
        binding.title.text = title
        bindImage(binding.image, postView.post.thumbnailUrl)
        binding.highlightBg.visibility = if (item.highlight || item.highlightForever) View.VISIBLE else View.GONE
      }
      is PostLinkCardBinding -> {
        bindHeader(binding.headerContainer, postView)
        binding.title.text = title
        bindImage(binding.image, postView.post.thumbnailUrl)
        binding.highlightBg.visibility = if (item.highlight || item.highlightForever) View.VISIBLE else View.GONE
        val url = postView.post.url.orEmpty()
        binding.linkText.text = linkText(url)
        binding.linkOverlay.setOnClickListener { onLinkClick(item, url) }
      }
    }
    binding.root.setOnClickListener { onPostClick(item) }
  }

  private fun headerText(postView: PostView): String =
      context.getString(R.string.post_header, postView.community.name, postView.creator.name)

  private fun countsText(postView: PostView): String =
      context.getString(
          R.string.post_counts,
          VoteStateCache.getScore(voteCache, VotableRef.PostRef(postView.post.id)) ?: postView.counts.score,
          postView.counts.comments)

  /** A card's header: one text of the community and the author. */
  private fun bindHeader(header: LemmyHeaderView, postView: PostView) {
    val text = header.getChildAt(0) as? TextView ?: TextView(header.context).also { header.addView(it) }
    text.text = headerText(postView)
  }

  private fun bindBody(bodyText: TextView, postView: PostView) {
    val body = postView.post.body
    bodyText.text = body
    bodyText.visibility = if (body.isNullOrBlank()) View.GONE else View.VISIBLE
  }

  companion object {
    /** The post's image (its thumbnail), when it has one. */
    fun bindImage(image: android.widget.ImageView, thumbnail: String?) {
      if (thumbnail.isNullOrBlank()) {
        image.visibility = View.GONE
      } else {
        image.visibility = View.VISIBLE
        image.load(thumbnail)
      }
    }

    /** A link as a card shows it: its host and path, without the scheme. */
    fun linkText(url: String): String = url.substringAfter("://").removeSuffix("/")


    const val VIEW_TYPE_LIST_ITEM = 0
    const val VIEW_TYPE_LARGE_LIST_ITEM = 1
    const val VIEW_TYPE_CARD = 2
    const val VIEW_TYPE_LINK_CARD = 3
  }
}
