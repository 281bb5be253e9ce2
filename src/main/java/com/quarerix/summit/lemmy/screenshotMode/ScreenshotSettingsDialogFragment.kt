/*
 * Shows the current screenshot watermark and lets the user change it from a popup menu.
 * ScreenshotMenuClickListener builds the menu and gets this fragment as its item listener. A pick
 * is written straight to the app preferences, the dialog's own row is rebound, and an empty result
 * goes to the parent fragment manager under REQUEST_KEY. The screenshot screen listens for that
 * result on its child manager and rereads the preference.
 */
package com.quarerix.summit.lemmy.screenshotMode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.FragmentManager
import com.google.android.material.color.MaterialColors
import com.quarerix.summit.util.BaseDialogFragment
import com.quarerix.summit.util.appComponent
import unnamed.ScreenshotMenuClickListener
import unnamed.ScreenshotSettingsBinding

/**
 * The settings of screenshots: the watermark they carry, picked from a menu. A change is posted
 * as a fragment result under [REQUEST_KEY] so the screenshot redraws.
 */
class ScreenshotSettingsDialogFragment :
    BaseDialogFragment<ScreenshotSettingsBinding>(), PopupMenu.OnMenuItemClickListener {

  private val preferences by lazy { appComponent().appPreferencesProvider.get() }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    binding = ScreenshotSettingsBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Resolved from this dialog's view, so the tint handed to the menu listener follows the theme
    // in use.
    val tint = MaterialColors.getColor(view, androidx.appcompat.R.attr.colorControlNormal)
    binding.watermark.setOnClickListener(
        ScreenshotMenuClickListener(requireContext(), binding, tint, this))
    bindWatermark()
  }

  private fun bindWatermark() {
    val watermark = preferences.screenshotWatermark
    binding.watermarkIcon.setImageResource(Watermarks.iconRes(watermark))
    binding.watermarkText.setText(Watermarks.titleRes(watermark))
  }

  /** A watermark picked in the menu: the item's id is the watermark's. */
  override fun onMenuItemClick(item: MenuItem): Boolean {
    // The menu item id is stored as the watermark number. Watermarks maps 1 to 3, and any other id
    // shows the block icon and the no-watermark name.
    preferences.screenshotWatermark = item.itemId
    bindWatermark()
    // The result carries no data; the receiver reads the new watermark from the preferences
    // itself.
    parentFragmentManager.setFragmentResult(REQUEST_KEY, Bundle())
    return true
  }

  companion object {
    const val TAG = "ScreenshotSettingsDialogFragment"
    const val REQUEST_KEY = "ScreenshotSettingsDialogFragment_changed"

    fun show(fragmentManager: FragmentManager) {
      ScreenshotSettingsDialogFragment().show(fragmentManager, TAG)
    }
  }
}
