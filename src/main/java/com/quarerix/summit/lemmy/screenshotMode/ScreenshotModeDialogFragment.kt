/*
 * Builds a screenshot view from a post and an ordered list of comments taken from the arguments.
 * It then draws that view into a bitmap, which ScreenshotModeViewModel writes as a PNG or turns
 * into a recording with ViewRecorder. Two child dialogs answer through fragment results: the
 * settings dialog makes the watermark rebind, and the record dialog returns a
 * RecordScreenshotConfig that is kept on the view model and recorded straight away. The view
 * model's working flag disables share and record while a file is written. Each result is cleared
 * before it is shared or toasted, so a recreated view does not handle it again.
 */
package com.quarerix.summit.lemmy.screenshotMode

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.google.android.material.color.MaterialColors
import com.quarerix.summit.api.dto.lemmy.CommentView
import com.quarerix.summit.api.dto.lemmy.PostView
import com.quarerix.summit.databinding.ScreenshotModeBinding
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.LinkUtils
import com.quarerix.summit.lemmy.utils.VotableRef
import com.quarerix.summit.lemmy.screenshotMode.record.RecordScreenshotDialogFragment
import com.quarerix.summit.links.LinkContext
import com.quarerix.summit.util.BaseDialogFragment
import com.quarerix.summit.util.appComponent
import com.quarerix.summit.util.graphViewModelFactory
import com.quarerix.summit.util.postsComponent
import com.quarerix.summit.util.viewRecorder.RecordScreenshotConfig
import com.quarerix.summit.util.viewRecorder.ViewRecorder
import unnamed.LemmyTextHelper
import unnamed.VoteStateCache

/**
 * Screenshot mode: composes a picture of a post and the comments picked for it (a comment with
 * the comments above it in its thread), with the watermark the settings choose, and shares it as
 * an image or as a recording of it scrolling past.
 */
class ScreenshotModeDialogFragment : BaseDialogFragment<ScreenshotModeBinding>() {

  /**
   * Built with the application context, so the view model can outlive this dialog without keeping
   * its activity. ViewRecorder gets the same context.
   */
  val viewModel: ScreenshotModeViewModel by viewModels {
    graphViewModelFactory { _, _ ->
      val context = requireContext().applicationContext
      ScreenshotModeViewModel(context, ViewRecorder(context))
    }
  }

  private val preferences by lazy { appComponent().appPreferencesProvider.get() }

  /** The scores as the post page shows them, with the user's votes. */
  private val voteCache by lazy { appComponent().postsComponent().accountSettings.voteCache }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    binding = ScreenshotModeBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val args = requireArguments()
    // show() always puts the instance and the post in the bundle. requireNotNull throws
    // IllegalArgumentException if either is missing.
    val instance = requireNotNull(args.getString(ARG_INSTANCE))
    val postView =
        requireNotNull(BundleCompat.getSerializable(args, ARG_POST, PostView::class.java))
    // The bundle only knows the raw ArrayList type, hence the unchecked cast. A missing list is
    // treated as no comments below.
    @Suppress("UNCHECKED_CAST")
    val comments =
        BundleCompat.getSerializable(args, ARG_COMMENTS, ArrayList::class.java) as ArrayList<CommentView>?

    val textHelper = LemmyTextHelper(requireContext())
    // Links inside the post and comment text are resolved against the instance the post was seen
    // on.
    val onLinkClick =
        LemmyTextHelper.LinkListener { url -> LinkUtils.handleLink(this, url, LinkContext.Text, instance) }
    // Prefers the cached score, which includes the user's own vote as the post page shows it. It
    // falls back to the server's count when the cache has none for this post.
    binding.postInfo.text =
        getString(
            R.string.screenshot_post_info,
            postView.community.name,
            postView.creator.name,
            VoteStateCache.getScore(voteCache, VotableRef.PostRef(postView.post.id)) ?: postView.counts.score)
    binding.postTitle.text = postView.post.name
    val body = postView.post.body
    textHelper.bindText(binding.postBody, body.orEmpty(), onLinkClick)
    // A null body is bound as an empty string, and a blank body hides the view so no gap is left
    // above the comments.
    binding.postBody.visibility = if (body.isNullOrBlank()) View.GONE else View.VISIBLE
    // The list index is the depth because the list runs down one thread. Each comment is indented
    // one step past the one above it: the third comment (index 2) is indented 24dp.
    comments.orEmpty().forEachIndexed { depth, commentView ->
      binding.comments.addView(commentRow(commentView, depth, textHelper, onLinkClick))
    }
    bindWatermark()

    // Opened on the child manager, so its result reaches the listener registered on
    // childFragmentManager below.
    binding.settingsButton.setOnClickListener { ScreenshotSettingsDialogFragment.show(childFragmentManager) }
    binding.recordButton.setOnClickListener {
      RecordScreenshotDialogFragment.show(childFragmentManager, viewModel.recordConfig)
    }
    // The bitmap is taken at tap time from the current layout, including the watermark as last
    // bound.
    binding.shareButton.setOnClickListener { viewModel.saveScreenshot(capture()) }
    childFragmentManager.setFragmentResultListener(
        ScreenshotSettingsDialogFragment.REQUEST_KEY, viewLifecycleOwner) { _, _ ->
          bindWatermark()
        }
    childFragmentManager.setFragmentResultListener(
        RecordScreenshotDialogFragment.REQUEST_KEY, viewLifecycleOwner) { _, result ->
          val config =
              requireNotNull(
                  BundleCompat.getSerializable(
                      result, RecordScreenshotDialogFragment.RESULT_CONFIG, RecordScreenshotConfig::class.java))
          // Stored before recording, so the next record dialog (opened with
          // viewModel.recordConfig) starts from these settings.
          viewModel.recordConfig = config
          viewModel.recordScreenshot(capture(), config)
        }

    // While a file is written, both actions are disabled, so only one write runs at a time from
    // this screen.
    viewModel.working.observe(viewLifecycleOwner) { working ->
      binding.progressBar.visibility = if (working) View.VISIBLE else View.GONE
      binding.shareButton.isEnabled = !working
      binding.recordButton.isEnabled = !working
    }
    viewModel.result.observe(viewLifecycleOwner) { result ->
      when (result) {
        // Null means nothing is pending: either nothing has been written yet or the last result
        // was already handled.
        null -> {}
        is ScreenshotModeViewModel.Result.Saved -> {
          // Cleared before starting the chooser, so observing again after the view is recreated
          // does not open a second share.
          viewModel.resultHandled()
          share(result)
        }
        is ScreenshotModeViewModel.Result.Failed -> {
          viewModel.resultHandled()
          Toast.makeText(
                  requireContext(),
                  getString(R.string.error_screenshot, result.error.message ?: result.error.toString()),
                  Toast.LENGTH_LONG)
              .show()
        }
      }
    }
  }

  /** A comment of the screenshot: its author and score over its text, indented by [depth]. */
  private fun commentRow(
      commentView: CommentView,
      depth: Int,
      textHelper: LemmyTextHelper,
      onLinkClick: LemmyTextHelper.LinkListener,
  ): View {
    val context = requireContext()
    val density = resources.displayMetrics.density
    val row = LinearLayout(context)
    row.orientation = LinearLayout.VERTICAL
    // Start padding is 12dp per depth step and top padding is 12dp. With density 2.0 and depth 3
    // that is 72px at the start and 24px on top.
    row.setPaddingRelative((depth * 12 * density).toInt(), (12 * density).toInt(), 0, 0)
    val info = TextView(context)
    info.text =
        getString(
            R.string.screenshot_comment_info,
            commentView.creator.name,
            VoteStateCache.getScore(voteCache, VotableRef.CommentRef(commentView.comment.id)) ?: commentView.counts.score)
    val text = TextView(context)
    textHelper.bindText(text, commentView.comment.content, onLinkClick)
    row.addView(info)
    row.addView(text)
    return row
  }

  private fun bindWatermark() {
    val watermark = preferences.screenshotWatermark
    // Watermarks.NONE hides the whole watermark block. The icon and text are still bound, to the
    // block icon and the no-watermark name.
    binding.watermark.visibility = if (watermark == Watermarks.NONE) View.GONE else View.VISIBLE
    binding.watermarkIcon.setImageResource(Watermarks.iconRes(watermark))
    binding.watermarkText.setText(Watermarks.titleRes(watermark))
  }

  /** The screenshot as it is laid out, on the screen's background colour. */
  private fun capture(): Bitmap {
    val view = binding.screenshot
    // Sized from the view's current layout. Bitmap.createBitmap rejects a zero width or height, so
    // this relies on the view having been laid out.
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    // The background is painted first, because view.draw leaves pixels transparent where the view
    // has no background, and PNG would keep them so.
    canvas.drawColor(MaterialColors.getColor(view, android.R.attr.colorBackground))
    view.draw(canvas)
    return bitmap
  }

  /** Offers the written screenshot to the apps that take its type. */
  private fun share(saved: ScreenshotModeViewModel.Result.Saved) {
    val context = requireContext()
    // FileProvider.getUriForFile needs a provider registered under this authority whose paths
    // cover the cache screenshots directory; otherwise it throws.
    val uri = FileProvider.getUriForFile(context, "${context.packageName}.imagepicker.provider", saved.file)
    val send =
        Intent(Intent.ACTION_SEND)
            .setType(saved.mimeType)
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    startActivity(Intent.createChooser(send, getString(R.string.screenshot_share)))
  }

  companion object {
    const val TAG = "ScreenshotModeDialogFragment"
    private const val ARG_INSTANCE = "instance"
    private const val ARG_POST = "post"
    private const val ARG_COMMENTS = "comments"

    /**
     * Opens screenshot mode for [postView], seen on [instance], with [comments] (a thread from
     * its top comment down; none for the post alone).
     */
    fun show(
        fragmentManager: FragmentManager,
        instance: String,
        postView: PostView,
        comments: List<CommentView>,
    ) {
      // The comments are copied into an ArrayList so the bundle stores them as a Serializable.
      ScreenshotModeDialogFragment()
          .apply {
            arguments =
                bundleOf(
                    ARG_INSTANCE to instance,
                    ARG_POST to postView,
                    ARG_COMMENTS to ArrayList(comments))
          }
          .show(fragmentManager, TAG)
    }
  }
}
