/*
 * Builds the post appearance page. onViewCreated inflates a sample post row into the app bar,
 * fills it with preview texts and draws it with the view model's config. generateData lists one
 * slider row for each text size and margin, plus a reset row, and each row is given a
 * SettingsViewTypeAction. The reset dialog's result and the view model's resetEvent are routed to
 * such actions too. The preview binding exists only from onViewCreated until onDestroyView, so
 * preview redraws outside that span do nothing.
 */
package com.quarerix.summit.settings.postAppearance

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.quarerix.summit.alert.AlertDialogFragment
import com.quarerix.summit.alert.AlertLauncher
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.postListView.PostListViewCallbacks
import com.quarerix.summit.settings.ViewTypeSettingsSection
import kotlinx.coroutines.launch
import unnamed.PostInListUiConfig
import unnamed.PostListItemBinding
import unnamed.SettingItemModel
import unnamed.SettingsViewTypeAction
import unnamed.ValueSupplier

/**
 * Post appearance: how posts look in lists of the current view type (the layout last chosen in a
 * feed), the sizes of their texts and the space around them, shown at once on a preview row above
 * the settings. Reset, once confirmed, puts back the view type's defaults.
 */
class SettingsViewTypeFragment : Hilt_SettingsViewTypeFragment() {

  lateinit var postListViewCallbacks: PostListViewCallbacks

  lateinit var viewTypeHelper: ViewTypeSettingsSection

  /**
   * The fragment manager is given as a lambda, so childFragmentManager is read only when the
   * launcher needs it, not while the field is initialised.
   */
  @JvmField val resetDialogLauncher = AlertLauncher("reset_view_type", { childFragmentManager })

  val viewModel: SettingsViewTypeViewModel by viewModels()

  /**
   * Null before the view exists and after it is destroyed, so a late refreshPreview cannot reach a
   * row whose view is gone.
   */
  private var preview: PostListItemBinding? = null

  override fun getScreenTitle(): String = getString(R.string.post_appearance)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Passing true attaches the row to the app bar, so it stays above the settings list rather
    // than scrolling with it; the counts line formats the sample numbers 12 and 3.
    preview =
        PostListItemBinding.inflate(layoutInflater, binding.appBar, true).apply {
          headerText.text = getString(R.string.preview_post_header)
          title.text = getString(R.string.preview_post_title)
          bodyText.text = getString(R.string.preview_post_body)
          countsText.text = getString(R.string.post_counts, 12, 3)
        }
    // Null makes refreshPreview fall back to viewModel.config, so the first draw shows the stored
    // look.
    refreshPreview(null)
    // Bound to the view's lifecycle, so a dialog result arriving after the view is gone is not
    // delivered to this view.
    resetDialogLauncher.setOnResultListener(viewLifecycleOwner) {
      SettingsViewTypeAction(this, 0)
          .apply2(BundleCompat.getParcelable(it, AlertDialogFragment.RESULT, AlertDialogFragment.Result::class.java))
    }
    // Collection runs in the view's lifecycle scope and is cancelled with the view, then starts
    // again in the next onViewCreated.
    viewLifecycleOwner.lifecycleScope.launch {
      viewModel.resetEvent.collect { SettingsViewTypeAction(this@SettingsViewTypeFragment, 3).apply2(it) }
    }
  }

  override fun onDestroyView() {
    preview = null
    super.onDestroyView()
  }

  /** Shows [config] (with none, the page's) on the preview row. */
  fun refreshPreview(config: PostInListUiConfig?) {
    // With config given, the row shows that look without it being read from the view model.
    preview?.let { postListViewCallbacks.applyUiConfig(it.root, config ?: viewModel.config) }
  }

  /** Shows the settings again from the page's config. */
  fun refreshSettings() {
    refresh()
  }

  /**
   * config is captured once here, so each ValueSupplier reads the config object in effect when the
   * list was built; after updateConfig swaps in a new one, rows show old values until refresh
   * builds the list again. Unset margins are shown as 0, e.g. horizontalMarginDp null gives 0f.
   */
  override fun generateData(): List<SettingItemModel> {
    val s = viewTypeHelper
    val config = viewModel.config
    return listOf(
        sliderRow(s.headerTextSize, ValueSupplier { config.headerTextSizeSp }, SettingsViewTypeAction(this, 6)),
        sliderRow(s.titleTextSize, ValueSupplier { config.titleTextSizeSp }, SettingsViewTypeAction(this, 7)),
        sliderRow(s.contentTextSize, ValueSupplier { config.fullContentConfig.contentTextSizeSp }, SettingsViewTypeAction(this, 8)),
        sliderRow(s.footerTextSize, ValueSupplier { config.footerTextSizeSp }, SettingsViewTypeAction(this, 9)),
        sliderRow(s.horizontalMargin, ValueSupplier { config.horizontalMarginDp ?: 0f }, SettingsViewTypeAction(this, 13)),
        sliderRow(s.verticalMargin, ValueSupplier { config.verticalMarginDp ?: 0f }, SettingsViewTypeAction(this, 14)),
        basicRow(s.resetViewType, SettingsViewTypeAction(this, 10)),
    )
  }
}
