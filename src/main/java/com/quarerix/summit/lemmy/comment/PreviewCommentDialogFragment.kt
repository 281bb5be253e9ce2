package com.quarerix.summit.lemmy.comment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.util.BaseDialogFragment
import unnamed.LemmyTextHelper
import unnamed.PreviewCommentBinding
import unnamed.PreviewCommentDialogArgs

/**
 * Shows how a comment being written will read: its markdown rendered as the app shows comments
 * (spoilers, mentions, images; a tap on a link opens nothing), or the raw text when
 * [PreviewCommentDialogArgs.showRaw] is set. With a post given, the post's title heads the
 * preview. The menu switches between the two forms.
 */
class PreviewCommentDialogFragment : BaseDialogFragment<PreviewCommentBinding>() {

  private val args: PreviewCommentDialogArgs by lazy {
    PreviewCommentDialogArgs.fromBundle(requireArguments())
  }

  private var showRaw = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    showRaw = savedInstanceState?.getBoolean(KEY_SHOW_RAW) ?: args.showRaw
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    binding = PreviewCommentBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val binding = binding
    binding.toolbar.inflateMenu(R.menu.menu_preview_comment)
    binding.toolbar.setOnMenuItemClickListener {
      if (it.itemId == R.id.toggle_raw) {
        showRaw = !showRaw
        showContent()
        true
      } else {
        false
      }
    }
    val postView = args.postView
    if (postView != null) {
      binding.postTitle.visibility = View.VISIBLE
      binding.postTitle.text = postView.post.name
    }
    showContent()
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putBoolean(KEY_SHOW_RAW, showRaw)
  }

  private fun showContent() {
    val content = binding.content
    if (showRaw) {
      content.text = args.content
    } else {
      LemmyTextHelper(requireContext()).bindText(content, args.content) {}
    }
  }

  companion object {
    private const val KEY_SHOW_RAW = "show_raw"
  }
}
