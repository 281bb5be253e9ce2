/*
 * Three sliders for text sizes and a reset row, all editing the view model's
 * PostAndCommentsUiConfig; each change stores a whole new config through updateConfig.
 */
package com.quarerix.summit.settings.postAndCommentsAppearance

import androidx.fragment.app.viewModels
import com.quarerix.summit.fdroid.R
import unnamed.CommentUiConfig
import unnamed.LookAndFeelSettingsSection
import unnamed.PostAndCommentsUiConfig
import unnamed.SettingItemModel
import unnamed.Transform
import unnamed.ValueSupplier

/**
 * Post and comments appearance: the text sizes of the post page, its post's title and text and its
 * comments' text; reset puts the default sizes back.
 */
class SettingsPostAndCommentsAppearanceFragment : Hilt_SettingsPostAndCommentsAppearanceFragment() {

  lateinit var appearanceHelper: LookAndFeelSettingsSection

  private val viewModel: PostAndCommentsAppearanceViewModel by viewModels()

  override fun getScreenTitle(): String = getString(R.string.post_and_comments_appearance)

  override fun generateData(): List<SettingItemModel> {
    val s = appearanceHelper
    // Each Transform below copies this snapshot, taken when the rows were generated, rather than
    // viewModel.config at the time of the change.
    val config = viewModel.config
    val post = config.postUiConfig
    return listOf(
        sliderRow(s.postTitleTextSize, ValueSupplier { post.titleTextSizeSp }, Transform {
          viewModel.updateConfig(config.copy(postUiConfig = post.copy(titleTextSizeSp = it as Float)))
        }),
        sliderRow(s.postTextSize, ValueSupplier { post.fullContentConfig.contentTextSizeSp }, Transform {
          // The content size sits two levels down, so both the content config and the post config
          // are copied.
          val content = post.fullContentConfig.copy(contentTextSizeSp = it as Float)
          viewModel.updateConfig(config.copy(postUiConfig = post.copy(fullContentConfig = content)))
        }),
        sliderRow(s.commentTextSize, ValueSupplier { config.commentUiConfig.contentTextSizeSp }, Transform {
          // The comment config is built from the new size alone, not copied from the old one.
          viewModel.updateConfig(config.copy(commentUiConfig = CommentUiConfig(it as Float)))
        }),
        basicRow(s.resetAppearance, Transform {
          viewModel.updateConfig(PostAndCommentsUiConfig())
          // The rows are rebuilt so the sliders show the default sizes and later changes copy the
          // new config.
          refresh()
        }),
    )
  }
}
