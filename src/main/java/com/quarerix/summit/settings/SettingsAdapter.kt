/*
 * Turns a page's setting models into RecyclerView rows: setData flattens each model into one row,
 * or for a radio group a header plus one row per option, and getItemViewType picks a layout by row
 * kind and setting class. onBindViewHolder dispatches on the binding's class, reads the model's
 * current value and wires taps, switches and slider releases to the model's onValueChanged, some
 * of them then calling onChanged.
 */
package com.quarerix.summit.settings

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import coil3.load
import com.google.android.material.slider.Slider
import kotlin.jvm.functions.Function2
import com.quarerix.summit.databinding.ItemGenericHeaderBinding
import unnamed.RadioGroupOptionSettingItemBinding
import unnamed.SettingColorItemBinding
import unnamed.SettingImageValueBinding
import unnamed.SettingItemModel
import unnamed.SettingItemOnOffBinding
import unnamed.SettingSliderItemBinding
import unnamed.SettingTextValueBinding
import unnamed.SubgroupSettingItemBinding
import unnamed.Transform

/**
 * Shows the rows a settings page generates. Each row reads its value from its model when bound,
 * so [refresh] (or a change made through a row) shows what is stored at that moment. A radio
 * group becomes its title row followed by one row per option. The row of [selectedSettingId] is
 * highlighted (a page opened from settings search).
 */
class SettingsAdapter(
    private val onChanged: () -> Unit,
) : RecyclerView.Adapter<SettingsAdapter.ViewHolder>() {

  /**
   * One holder serves every row kind; onBindViewHolder tells them apart by the binding's class.
   */
  class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

  /**
   * Every row keeps its model, so highlighting and positionOf work on header and option rows as
   * well as single rows.
   */
  private sealed class Row {
    abstract val model: SettingItemModel

    data class Header(override val model: SettingItemModel) : Row()

    data class Option(
        override val model: SettingItemModel,
        val option: RadioGroupSettingItem.RadioGroupOption,
    ) : Row()

    data class Single(override val model: SettingItemModel) : Row()
  }

  private var rows: List<Row> = emptyList()

  var models: List<SettingItemModel> = emptyList()
    private set

  /** Called when a text row is long pressed, with the row's model. */
  var onLongPress: ((SettingItemModel) -> Unit)? = null

  /**
   * Setting it rebinds every row, since any row may gain or lose the highlight.
   */
  var selectedSettingId: Int? = null
    set(value) {
      field = value
      notifyDataSetChanged()
    }

  /**
   * Example: models [switch, radio group with options 0, 1, 2, slider] give six rows: Single,
   * Header, Option 0, Option 1, Option 2, Single.
   */
  fun setData(models: List<SettingItemModel>) {
    this.models = models
    rows =
        models.flatMap { model ->
          val item = model.settingItem
          if (item is RadioGroupSettingItem) {
            listOf(Row.Header(model)) + item.options.map { Row.Option(model, it) }
          } else {
            listOf(Row.Single(model))
          }
        }
    notifyDataSetChanged()
  }

  fun refresh() {
    notifyDataSetChanged()
  }

  /** The position of the first row of the given setting, or -1. */
  fun positionOf(settingId: Int): Int = rows.indexOfFirst { it.model.settingItem.getId() == settingId }

  override fun getItemCount(): Int = rows.size

  /**
   * Radio headers and description rows share the subgroup layout; any setting class not matched
   * here, such as BasicSettingItem, falls to the text layout.
   */
  override fun getItemViewType(position: Int): Int =
      when (val row = rows[position]) {
        is Row.Header -> TYPE_SUBGROUP
        is Row.Option -> TYPE_RADIO_OPTION
        is Row.Single ->
            when (row.model.settingItem) {
              is OnOffSettingItem -> TYPE_ON_OFF
              is SliderSettingItem -> TYPE_SLIDER
              is ColorSettingItem -> TYPE_COLOR
              is ImageValueSettingItem -> TYPE_IMAGE
              is DescriptionSettingItem -> TYPE_SUBGROUP
              else -> TYPE_TEXT
            }
      }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    // Each row type has its inflater, a reference to its binding's inflate.
    val rowInflater =
        when (viewType) {
          TYPE_ON_OFF -> SettingItemOnOffInflater
          TYPE_SLIDER -> SettingSliderItemInflater
          TYPE_COLOR -> SettingColorItemInflater
          TYPE_IMAGE -> SettingImageValueInflater
          TYPE_SUBGROUP -> SubgroupSettingItemInflater
          TYPE_RADIO_OPTION -> RadioGroupOptionSettingItemInflater
          TYPE_HEADER -> ItemGenericHeaderInflater
          else -> SettingTextValueInflater
        }
    return ViewHolder(rowInflater.invoke(inflater, parent, false) as ViewBinding)
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val row = rows[position]
    val model = row.model
    // Compares the row's setting id, so all rows of a radio group light up together: header and
    // every option row.
    val highlighted = selectedSettingId != null && model.settingItem.getId() == selectedSettingId
    when (val b = holder.binding) {
      is SettingItemOnOffBinding -> {
        bindIcon(b.icon, model)
        b.title.text = model.title
        bindText(b.desc, model.description)
        // Clearing first keeps the isChecked update below from firing the listener left by the
        // view's previous row and storing that row's value.
        b.switchView.setOnCheckedChangeListener(null)
        // Only an exact true shows as on; null or any non-Boolean value shows off.
        b.switchView.isChecked = model.currentValue() == true
        b.switchView.isEnabled = model.isEnabled
        b.switchView.setOnCheckedChangeListener { _, checked ->
          (model.onValueChanged as? Transform)?.apply2(checked)
          onChanged()
        }
        // Tapping the row flips the switch, which reaches the listener above; a disabled row
        // ignores the tap.
        b.root.setOnClickListener { if (model.isEnabled) b.switchView.toggle() }
        highlight(b.highlightBg, highlighted)
      }
      is SettingSliderItemBinding -> {
        val item = model.settingItem as SliderSettingItem
        b.title.text = model.title
        val slider = b.slider
        // Each bind adds a touch listener, so old ones are cleared first; otherwise a recycled
        // slider would also store into models it showed before.
        slider.clearOnSliderTouchListeners()
        slider.valueFrom = item.minValue
        slider.valueTo = item.maxValue
        item.stepSize?.let { slider.stepSize = it }
        val value = (model.currentValue() as? Number)?.toFloat() ?: item.minValue
        // A missing or non-numeric value shows as minValue, and an out-of-range one is clamped:
        // with range 0 to 10, a stored 15 shows as 10.
        slider.value = value.coerceIn(item.minValue, item.maxValue)
        b.value.text = formatSliderValue(slider.value)
        slider.addOnChangeListener { _, v, _ -> b.value.text = formatSliderValue(v) }
        slider.addOnSliderTouchListener(
            object : Slider.OnSliderTouchListener {
              override fun onStartTrackingTouch(slider: Slider) {}

              override fun onStopTrackingTouch(slider: Slider) {
                (model.onValueChanged as? Transform)?.apply2(slider.value)
                onChanged()
              }
            },
        )
        highlight(b.highlightBg, highlighted)
      }
      is SettingColorItemBinding -> {
        bindIcon(b.icon, model)
        b.title.text = model.title
        bindText(b.desc, model.description)
        (model.currentValue() as? Int)?.let { b.colorInner.setBackgroundColor(it) }
        // A tap hands the setting item itself, not a value, to the model's handler; this row calls
        // no onChanged here.
        b.root.setOnClickListener { (model.onValueChanged as? Transform)?.apply2(model.settingItem) }
        highlight(b.highlightBg, highlighted)
      }
      is SettingImageValueBinding -> {
        b.title.text = model.title
        bindText(b.desc, model.description)
        // Only a String value is passed to the image loader; any other type is passed as null.
        b.imageView.load(model.currentValue() as? String)
        b.root.setOnClickListener { (model.onValueChanged as? Transform)?.apply2(model.settingItem) }
        highlight(b.highlightBg, highlighted)
      }
      is SubgroupSettingItemBinding -> {
        b.title.text = model.title
        // A description row's own text wins over the model's description; other subgroup rows,
        // such as radio headers, use the model's.
        val description =
            (model.settingItem as? DescriptionSettingItem)?.description ?: model.description
        bindText(b.subtitle, description)
        b.root.setOnClickListener { (model.onValueChanged as? Transform)?.apply2(model.settingItem) }
        highlight(b.highlightBg, highlighted)
      }
      is RadioGroupOptionSettingItemBinding -> {
        val option = (row as Row.Option).option
        b.title.text = option.title
        // A resource id of 0 sets no start drawable, so an option without an icon shows none and a
        // recycled view drops its old one.
        b.title.setCompoundDrawablesRelativeWithIntrinsicBounds(option.icon ?: 0, 0, 0, 0)
        bindText(b.desc, option.description)
        b.radioButton.setOnCheckedChangeListener(null)
        // Example: a stored value of 2 checks only the option whose id is 2; a value matching no
        // option leaves all of them unchecked.
        b.radioButton.isChecked = model.currentValue() == option.id
        b.radioButton.isEnabled = model.isEnabled
        val pick =
            View.OnClickListener {
              if (model.isEnabled) {
                (model.onValueChanged as? Function2<Any?, Any?, Any?>)?.invoke(this, option.id)
                onChanged()
              }
            }
        b.root.setOnClickListener(pick)
        b.radioButton.setOnClickListener(pick)
        highlight(b.highlightBg, highlighted)
      }
      is ItemGenericHeaderBinding -> {
        b.root.text = model.title
      }
      is SettingTextValueBinding -> {
        bindIcon(b.icon, model)
        b.title.text = model.title
        bindText(b.desc, model.description)
        bindText(b.value, model.currentValue()?.toString())
        b.root.isEnabled = model.isEnabled
        b.root.setOnClickListener {
          if (model.isEnabled) {
            (model.onValueChanged as? Transform)?.apply2(model.settingItem)
          }
        }
        // Returns true, consuming the long press, only when a callback is set; otherwise the
        // view's default handling goes on.
        b.root.setOnLongClickListener {
          onLongPress?.invoke(model)
          onLongPress != null
        }
        highlight(b.highlightBg, highlighted)
      }
    }
  }

  /**
   * An icon of 0 means none; visibility is set both ways because views are recycled.
   */
  private fun bindIcon(icon: android.widget.ImageView, model: SettingItemModel) {
    if (model.icon == 0) {
      icon.visibility = View.GONE
    } else {
      icon.visibility = View.VISIBLE
      icon.setImageResource(model.icon)
    }
  }

  /**
   * Blank counts as empty: null, "" and whitespace all hide the view.
   */
  private fun bindText(view: TextView, text: String?) {
    if (text.isNullOrBlank()) {
      view.visibility = View.GONE
    } else {
      view.visibility = View.VISIBLE
      view.text = text
    }
  }

  /**
   * The tint is cleared so the highlight color shows untinted; the other branch removes the
   * background so a recycled view loses an old highlight.
   */
  private fun highlight(view: View, highlighted: Boolean) {
    if (highlighted) {
      view.backgroundTintList = null
      view.setBackgroundColor(
          ContextCompat.getColor(view.context, com.quarerix.summit.fdroid.R.color.settings_highlight),
      )
    } else {
      view.background = null
    }
  }

  /**
   * Whole numbers show without decimals, others with one decimal in the default locale: 3.0 gives
   * "3", and 2.5 gives "2.5" or "2,5" depending on the locale.
   */
  private fun formatSliderValue(value: Float): String =
      if (value == value.toInt().toFloat()) value.toInt().toString() else "%.1f".format(value)

  companion object {
    private const val TYPE_TEXT = 0
    private const val TYPE_ON_OFF = 1
    private const val TYPE_SLIDER = 2
    private const val TYPE_COLOR = 3
    private const val TYPE_IMAGE = 4
    private const val TYPE_SUBGROUP = 5
    private const val TYPE_RADIO_OPTION = 6
    private const val TYPE_HEADER = 7
  }
}
