package com.quarerix.summit.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.preferences.AppPreferences
import com.quarerix.summit.preferences.ThemeManager
import com.quarerix.summit.util.BaseFragment
import unnamed.BasicItemCallback
import unnamed.ItemNoOp
import unnamed.RadioGroupCallback
import unnamed.RadioGroupSupplier
import unnamed.SettingItemModel
import unnamed.Transform
import unnamed.ValueSupplier
import unnamed.SettingsListBinding

/**
 * Base of the settings screens: a toolbar with the screen's title over the list of rows the
 * screen generates. Rows read the stored values when shown and write them back through the
 * screen's callbacks, after which the list is generated again, so rows that depend on other
 * settings follow at once. A screen opened from settings search gets the found setting's position
 * among its page's settings in [ARG_HIGHLIGHT_SETTING_POSITION]; that row is highlighted and
 * scrolled to.
 */
abstract class BaseSettingsFragment : BaseFragment<SettingsListBinding>() {

  lateinit var preferences: AppPreferences

  lateinit var themeController: ThemeManager

  val adapter: SettingsAdapter by lazy { SettingsAdapter { onSettingChanged() } }

  /** The title of the screen's toolbar. */
  abstract fun getScreenTitle(): String

  /** The rows of the screen, built from the current settings. */
  abstract fun generateData(): List<SettingItemModel>

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    binding = SettingsListBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val b = binding
    b.toolbar.title = getScreenTitle()
    b.toolbar.setNavigationIcon(R.drawable.settings_ic_arrow_back)
    b.toolbar.setNavigationOnClickListener {
      requireActivity().onBackPressedDispatcher.onBackPressed()
    }
    b.recyclerView.layoutManager = LinearLayoutManager(requireContext())
    b.recyclerView.adapter = adapter
    refresh()

    val position = arguments?.getInt(ARG_HIGHLIGHT_SETTING_POSITION, -1) ?: -1
    val page = SettingsPageUtils.pageOf(this)
    val highlightId =
        if (position >= 0 && page != null) {
          SettingsPageUtils.getItems(page).getOrNull(position)?.getId() ?: -1
        } else {
          -1
        }
    if (highlightId != -1 && savedInstanceState == null) {
      // Once: back from a screen opened over it, the page stays where it was left.
      arguments?.remove(ARG_HIGHLIGHT_SETTING_POSITION)
      adapter.selectedSettingId = highlightId
      val position = adapter.positionOf(highlightId)
      if (position >= 0) {
        b.recyclerView.scrollToPosition(position)
      }
    }
  }

  override fun onDestroyView() {
    binding.recyclerView.adapter = null
    super.onDestroyView()
  }

  /** Builds the rows again from the current settings. */
  fun refresh() {
    if (isBindingAvailable()) {
      adapter.setData(generateData())
    }
  }

  /** Called after a row changed a setting. */
  open fun onSettingChanged() {
    refresh()
  }

  /** A row with a switch showing [value]; a flip is passed to [onChange] as a Boolean. */
  fun onOffRow(
      item: OnOffSettingItem,
      value: ValueSupplier,
      onChange: Transform,
      enabled: Boolean = true,
  ): SettingItemModel =
      SettingItemModel(item, item.title, item.description, item.icon ?: 0, enabled, value, onChange, null)

  /** A row that passes its setting to [onClick] when tapped. */
  fun basicRow(item: BasicSettingItem, onClick: Transform, enabled: Boolean = true): SettingItemModel =
      SettingItemModel(
          item,
          item.title,
          item.description,
          item.icon ?: 0,
          enabled,
          ItemNoOp(0),
          BasicItemCallback(onClick, item, 0),
          null,
      )

  /** A radio group showing [value] as chosen; a pick goes to [onPick] as (adapter, option id). */
  fun radioRow(item: RadioGroupSettingItem, value: ValueSupplier, onPick: Function2<Any?, Any?, Any?>): SettingItemModel =
      SettingItemModel(
          item,
          item.title,
          item.description,
          0,
          true,
          RadioGroupSupplier(item, value, 0),
          RadioGroupCallback(onPick, item, 0),
          null,
      )

  /** A slider showing [value]; the value the user lets go at goes to [onChange] as a Float. */
  fun sliderRow(item: SliderSettingItem, value: ValueSupplier, onChange: Transform): SettingItemModel =
      SettingItemModel(item, item.title, null, 0, true, value, onChange, null)

  /** A row showing the text [value]; a tap passes the setting to [onClick]. */
  fun textRow(item: SettingItem, title: String, description: String?, value: ValueSupplier, onClick: Transform): SettingItemModel =
      SettingItemModel(item, title, description, 0, true, value, onClick, null)

  companion object {
    const val ARG_HIGHLIGHT_SETTING_POSITION = "highlight_setting_position"
  }
}
