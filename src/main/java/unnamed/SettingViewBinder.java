/*
 * Binds one settings row to its view binding, acting as a three-argument callback that takes the
 * item, the binding and the view holder. The kind fixed at construction picks the row type: 0
 * on/off switch, 1 master switch, 2 color, 3 image value, 4 slider, 5 radio option, and any other
 * value a subgroup. Each branch casts the arguments and fills the title and description. It also
 * wires listeners that hold the shared SettingsController and applies the item's enabled flag.
 * Finally it has the controller highlight the row when the setting's id equals
 * settings.selectedId. The result is always Unit.INSTANCE.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.Unit;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.slider.Slider;
import com.quarerix.summit.settings.ColorSettingItem;
import com.quarerix.summit.settings.ImageValueSettingItem;
import com.quarerix.summit.settings.OnOffSettingItem;
import com.quarerix.summit.settings.RadioGroupItem;
import com.quarerix.summit.settings.RadioGroupSettingItem;
import com.quarerix.summit.settings.SettingsController;
import com.quarerix.summit.settings.SliderSettingItem;
import com.quarerix.summit.settings.SubgroupItem;

import java.util.LinkedList;

public final class SettingViewBinder implements Function3 {
  /**
   * Read on each invoke to choose a branch; any value above 5, or below 0, falls to the subgroup
   * branch.
   */
  public final int kind;
  public final SettingsController settings;

  public SettingViewBinder(SettingsController settings, int kind) {
    this.kind = kind;
    this.settings = settings;
  }

  @Override
  public Object invoke(Object arg1, Object arg2, Object arg3) {
    int i = this.kind;
    SettingsController settings = this.settings;
    Unit u = Unit.INSTANCE;
    switch (i) {
      case 0:
        {
          OnOffItem item = (OnOffItem) arg1;
          OnOffBinding binding = (OnOffBinding) arg2;
          RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) arg3;
          // The getClass calls throw NullPointerException on a null item, binding or holder before
          // any view is changed.
          item.getClass();
          binding.getClass();
          TextView textViewTitle = binding.title;
          TextView textViewDesc = binding.desc;
          MaterialSwitch materialSwitch = binding.switchView;
          holder.getClass();
          OnOffSettingItem setting = item.setting;
          Integer icon = setting.icon;
          String description = setting.description;
          ImageView imageViewIcon = binding.icon;
          // Both branches set visibility, because a recycled view may still carry the previous
          // row's icon and visibility.
          if (icon == null) {
            imageViewIcon.setVisibility(View.GONE);
          } else {
            imageViewIcon.setImageResource(icon);
            imageViewIcon.setVisibility(View.VISIBLE);
          }
          textViewTitle.setText(setting.title);
          if (description != null) {
            textViewDesc.setVisibility(View.VISIBLE);
            // The description is rendered with the controller's shared PersistentIndex instance,
            // whereas case 1 builds its own instance on each bind.
            PersistentIndex markdown = settings.persistentIndex;
            markdown.setTextWithSpans(textViewDesc, markdown.renderText(description));
          } else {
            textViewDesc.setVisibility(View.GONE);
          }
          // The old listener is removed first because setChecked notifies any attached
          // OnCheckedChangeListener. Without this, binding a recycled switch would report the new
          // value to the previous row's listener as if the user had changed it.
          materialSwitch.setOnCheckedChangeListener(null);
          materialSwitch.setChecked(item.checked);
          OnOffCheckedListener listener =
              new OnOffCheckedListener(5, settings, item);
          materialSwitch.setOnCheckedChangeListener(listener);
          // A new ClickMovementMethod is attached on every bind, with a LoadListener and a
          // LinkClickHandler that both hold the controller.
          ClickMovementMethod movementMethod = new ClickMovementMethod();
          movementMethod.loadListener = new LoadListener(14, settings);
          movementMethod.clickHandler =
              new LinkClickHandler(settings.context, new ClickHandler(18, settings));
          textViewDesc.setMovementMethod(movementMethod);
          // With state saving off, the switch does not restore a checked state from saved instance
          // state, so item.checked remains the only source of that state.
          materialSwitch.setSaveEnabled(false);
          boolean enabled = item.enabled;
          // The enabled flag is applied to every view in both directions, so a recycled row never
          // keeps the disabled look of an earlier setting.
          if (enabled) {
            imageViewIcon.setEnabled(true);
            textViewTitle.setEnabled(true);
            textViewDesc.setEnabled(true);
            materialSwitch.setEnabled(true);
          } else {
            imageViewIcon.setEnabled(false);
            textViewTitle.setEnabled(false);
            textViewDesc.setEnabled(false);
            materialSwitch.setEnabled(false);
          }
          // selectedId is nullable; null means no row is highlighted. The id is unboxed only after
          // that check. For example, selectedId 7 highlights only the row whose setting id is 7,
          // and every other row is passed false.
          Integer selectedId = settings.selectedId;
          int settingId = setting.id;
          boolean isSelected = selectedId != null && selectedId.intValue() == settingId;
          View outerRoot = binding.highlightView;
          settings.highlight(outerRoot, isSelected);
          return u;
        }
      case 1:
        {
          // Master switch row: unlike case 0, it shows no icon and applies no enabled flag.
          OnOffMasterItem item = (OnOffMasterItem) arg1;
          SettingItemOnOffMasterBinding binding = (SettingItemOnOffMasterBinding) arg2;
          RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) arg3;
          item.getClass();
          binding.getClass();
          MaterialSwitch materialSwitch = binding.switchView;
          holder.getClass();
          OnOffSettingItem setting = item.setting;
          binding.title.setText(setting.title);
          String description = setting.description;
          TextView textViewDesc = binding.desc;
          if (description != null) {
            textViewDesc.setVisibility(View.VISIBLE);
            Context ctx = binding.root.getContext();
            // Here a MarkdownParserFactory is created from the root view's context and built into
            // a PersistentIndex on every bind, rather than using settings.persistentIndex.
            MarkdownParserFactory parserFactory = new MarkdownParserFactory(ctx);
            parserFactory.usePlugin(new EventTapPlugin());
            parserFactory.usePlugin(new EventTapPlugin());
            PersistentIndex persistentIndex = parserFactory.build();
            persistentIndex.setTextWithSpans(
                textViewDesc, persistentIndex.renderText(description));
          } else {
            textViewDesc.setVisibility(View.GONE);
          }
          materialSwitch.setOnCheckedChangeListener(null);
          materialSwitch.setChecked(item.checked);
          // jumpDrawablesToCurrentState makes the thumb show the new checked state at once,
          // instead of animating from the recycled row's state.
          materialSwitch.jumpDrawablesToCurrentState();
          OnOffCheckedListener listener =
              new OnOffCheckedListener(4, settings, item);
          materialSwitch.setOnCheckedChangeListener(listener);
          // A tap on the container goes to a BindingClickListener holding this binding, separately
          // from the switch's own checked listener.
          binding.container.setOnClickListener(new BindingClickListener(2, binding));
          materialSwitch.setSaveEnabled(false);
          Integer selectedId = settings.selectedId;
          int settingId = setting.id;
          boolean isSelected = selectedId != null && selectedId.intValue() == settingId;
          View outerRoot = binding.highlightView;
          settings.highlight(outerRoot, isSelected);
          return u;
        }
      case 2:
        {
          // Color row: the description is set as plain text, and the preview view's background is
          // filled with item.color, an ARGB int as View.setBackgroundColor expects.
          ColorItem item = (ColorItem) arg1;
          ColorBinding binding = (ColorBinding) arg2;
          RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) arg3;
          TextView textViewDesc = binding.desc;
          holder.getClass();
          ColorSettingItem setting = item.setting;
          TextView textViewTitle = binding.title;
          Context ctx = textViewTitle.getContext();
          Integer icon = setting.icon;
          ImageView imageViewIcon = binding.icon;
          if (icon == null) {
            imageViewIcon.setVisibility(View.GONE);
          } else {
            imageViewIcon.setImageResource(icon);
            imageViewIcon.setVisibility(View.VISIBLE);
          }
          textViewTitle.setText(setting.title);
          String description = setting.description;
          if (description == null) {
            textViewDesc.setVisibility(View.GONE);
          } else {
            textViewDesc.setText(description);
            textViewDesc.setVisibility(View.VISIBLE);
          }
          View childView = binding.colorPreview;
          int color = item.color;
          childView.setBackgroundColor(color);
          // The click listener captures the context, setting, item, controller and binding, so
          // each bind replaces the previous row's listener on the recycled root.
          ColorClickListener colorClickListener =
              new ColorClickListener(ctx, setting, item, settings, binding);
          binding.root.setOnClickListener(colorClickListener);
          boolean enabled = item.enabled;
          if (enabled) {
            imageViewIcon.setEnabled(true);
            textViewTitle.setEnabled(true);
            textViewDesc.setEnabled(true);
          } else {
            imageViewIcon.setEnabled(false);
            textViewTitle.setEnabled(false);
            textViewDesc.setEnabled(false);
          }
          Integer selectedId = settings.selectedId;
          int settingId = setting.id;
          boolean isSelected = selectedId != null && selectedId.intValue() == settingId;
          View outerRoot = binding.highlightView;
          settings.highlight(outerRoot, isSelected);
          return u;
        }
      case 3:
        {
          // Image value row: the root view is tagged with its setting, and a tap on it goes to a
          // SettingClickListener built with kind 15 and this item.
          ImageValueItem item = (ImageValueItem) arg1;
          ImageValueBinding binding = (ImageValueBinding) arg2;
          RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) arg3;
          View outerRoot = binding.root;
          holder.getClass();
          ImageValueSettingItem setting = item.setting;
          TextView textViewTitle = binding.title;
          textViewTitle.setText(setting.title);
          String description = setting.description;
          TextView textViewDesc = binding.desc;
          if (description == null) {
            textViewDesc.setVisibility(View.GONE);
          } else {
            textViewDesc.setVisibility(View.VISIBLE);
            textViewDesc.setText(description);
          }
          ShapeableImageView image = binding.image;
          String imageUrl = item.imageUrl;
          Context imageContext = image.getContext();
          // The image is loaded through Coil: a request with imageUrl as its data and the
          // ShapeableImageView as its target is enqueued. Loading therefore runs asynchronously,
          // and the image appears after this method has returned.
          coil3.ImageLoader loader = Coil.imageLoader(imageContext);
          ImageRequestBuilder builder = new ImageRequestBuilder(image.getContext());
          builder.data = imageUrl;
          ImageRequestHelper.target(builder, image);
          loader.enqueue(builder.build());
          outerRoot.setTag(setting);
          SettingClickListener clickListener =
              new SettingClickListener(15,
                  settings, item);
          outerRoot.setOnClickListener(clickListener);
          boolean enabled = item.enabled;
          if (enabled) {
            textViewTitle.setEnabled(true);
            textViewDesc.setEnabled(true);
          } else {
            textViewTitle.setEnabled(false);
            textViewDesc.setEnabled(false);
          }
          Integer selectedId = settings.selectedId;
          int settingId = setting.id;
          boolean isSelected = selectedId != null && selectedId.intValue() == settingId;
          View outerRoot2 = binding.highlightView;
          settings.highlight(outerRoot2, isSelected);
          return u;
        }
      case 4:
        {
          // Slider row: the range, step and value come from the setting and the item, and the
          // value label text comes from a format found on the matching SliderSettingData.
          SliderItem item = (SliderItem) arg1;
          SliderBinding binding = (SliderBinding) arg2;
          RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) arg3;
          item.getClass();
          float rawValue = item.value;
          binding.getClass();
          TextView textViewSliderValue = binding.valueText;
          holder.getClass();
          View root = binding.root;
          // The root's tag stays null while the range, step and value are rewritten; it is set to
          // the setting only near the end of the bind.
          root.setTag(null);
          SliderSettingItem setting = item.setting;
          TextView textViewTitle = binding.title;
          String title = setting.title;
          int settingId = setting.id;
          float maxValue = setting.maxValue;
          textViewTitle.setText(title);
          Slider slider = binding.slider;
          float currentMin = slider.getValueFrom();
          float min = setting.minValue;
          // Range bounds and step size are set only when they differ from the slider's current
          // values.
          if (currentMin != min) {
            slider.setValueFrom(min);
          }
          float currentMax = slider.getValueTo();
          if (currentMax != maxValue) {
            slider.setValueTo(maxValue);
          }
          Float stepSize = setting.stepSize;
          if (stepSize != null) {
            float currentStep = slider.getStepSize();
            float newStep = stepSize.floatValue();
            if (currentStep != newStep) {
              slider.setStepSize(stepSize.floatValue());
            }
            // Snap the value down to a whole number of steps
            float steps = (int) ((rawValue - min) / stepSize.floatValue());
            // Example: min 0, step 0.5 and raw value 1.3 give 2.6 steps, cast to 2, so the value
            // is 0 + 0.5 × 2 = 1.0, then clamped to [min, maxValue]. The int cast truncates toward
            // zero, and the clamp keeps any result inside the range. getStepSize equals stepSize
            // here because of the set just above.
            slider.setValue(MathUtils.clamp(min + slider.getStepSize() * steps, min, maxValue));
          } else {
            // Without a step size the raw value is only clamped; for example, raw 12 with a range
            // of 0 to 10 becomes 10.
            slider.setValue(MathUtils.clamp(rawValue, min, maxValue));
          }
          slider.setSaveEnabled(false);
          // Breadth-first search through nested groups for this slider's setting
          LinkedList<SettingItem> queue = new LinkedList<SettingItem>(settings.items);
          SliderSettingData settingData = null;
          // The queue starts as a copy of settings.items, and a GroupItem's children are appended
          // at its end, so top-level items are checked before nested ones.
          while (!queue.isEmpty()) {
            SettingItem current = queue.removeFirst();
            if (current instanceof GroupItem) {
              queue.addAll(((GroupItem) current).children);
            }
            // The first non-header item whose setting id matches ends the search. settingData
            // stays null when that item is not a SliderSettingData or when nothing matches.
            if (!(current instanceof HeaderItem) && current.getSetting().getId() == settingId) {
              settingData = (current instanceof SliderSettingData)
                  ? (SliderSettingData) current : null;
              break;
            }
          }
          String processedValue;
          // The label shows the format's output for rawValue, the item's value before step
          // snapping. With no matching data or no format, the text is set to null, which TextView
          // shows as empty.
          if (settingData != null) {
            Transform format = settingData.format;
            if (format != null) {
              processedValue = (String) format.apply2(rawValue);
            } else {
              processedValue = null;
            }
          } else {
            processedValue = null;
          }
          textViewSliderValue.setText(processedValue);
          root.setTag(setting);
          boolean enabled = item.enabled;
          if (enabled) {
            textViewTitle.setEnabled(true);
            slider.setEnabled(true);
          } else {
            textViewTitle.setEnabled(false);
            slider.setEnabled(false);
          }
          // showValue only hides or shows the label; its text is set above either way.
          boolean showValue = item.showValue;
          if (showValue) {
            textViewSliderValue.setVisibility(View.VISIBLE);
          } else {
            textViewSliderValue.setVisibility(View.GONE);
          }
          Integer selectedId = settings.selectedId;
          boolean isSelected = selectedId != null && selectedId.intValue() == settingId;
          View outerRoot = binding.highlightView;
          settings.highlight(outerRoot, isSelected);
          return u;
        }
      case 5:
        {
          // Radio option row: one row per option of a radio group, checked when the option's id
          // equals item.currentValue.
          RadioGroupItem item = (RadioGroupItem) arg1;
          RadioBinding binding = (RadioBinding) arg2;
          RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) arg3;
          item.getClass();
          binding.getClass();
          TextView textViewDesc = binding.desc;
          holder.getClass();
          RadioGroupSettingItem setting = item.setting;
          RadioGroupSettingItem.RadioGroupOption tag = item.option;
          TextView textViewTitle = binding.title;
          String option = tag.title;
          String detail = tag.description;
          textViewTitle.setText(option);
          RadioButton radioButton = binding.radioButton;
          boolean checked = tag.id == item.currentValue;
          // The listener is cleared before setChecked, for the same reason as in the on/off
          // branch: setChecked would otherwise notify the listener of a recycled row.
          radioButton.setOnCheckedChangeListener(null);
          radioButton.setChecked(checked);
          Integer iconRes = tag.icon;
          if (iconRes != null) {
            textViewTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes.intValue(), 0, 0, 0);
          } else {
            // Setting null drawables clears an icon that a recycled row may still show from a
            // previous option.
            textViewTitle.setCompoundDrawables(null, null, null, null);
          }
          if (detail != null) {
            textViewDesc.setVisibility(View.VISIBLE);
            textViewDesc.setText(detail);
          } else {
            textViewDesc.setVisibility(View.GONE);
          }
          // Both a checked change on the radio button and a tap on the whole row go to listeners
          // holding the controller, the group setting and this option.
          RadioCheckedListener checkedListener =
              new RadioCheckedListener(settings, setting, tag);
          radioButton.setOnCheckedChangeListener(checkedListener);
          RadioClickListener clickListener =
              new RadioClickListener(settings, setting, tag, 22);
          binding.root.setOnClickListener(clickListener);
          boolean enabled = item.enabled;
          if (enabled) {
            textViewTitle.setEnabled(true);
            textViewDesc.setEnabled(true);
            radioButton.setEnabled(true);
          } else {
            textViewTitle.setEnabled(false);
            textViewDesc.setEnabled(false);
            radioButton.setEnabled(false);
          }
          Integer selectedId = settings.selectedId;
          // The highlight uses the group setting's id, so when that group is selected, every one
          // of its option rows is highlighted.
          int settingId = setting.id;
          boolean isSelected = selectedId != null && selectedId.intValue() == settingId;
          View outerRoot = binding.highlightView;
          settings.highlight(outerRoot, isSelected);
          return u;
        }
      default:
        {
          // Subgroup row: only the title, description and highlight are bound, with no listeners
          // and no enabled state.
          SubgroupViewItem item = (SubgroupViewItem) arg1;
          SubgroupBinding binding = (SubgroupBinding) arg2;
          RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) arg3;
          item.getClass();
          binding.getClass();
          TextView textViewDesc = binding.desc;
          holder.getClass();
          TextView textViewTitle = binding.title;
          SubgroupItem setting = item.setting;
          CharSequence subgroupTitle = setting.title;
          textViewTitle.setText(subgroupTitle);
          String subgroupDesc = setting.description;
          // A null description is checked before StringUtil.isBlank is called; a blank one is
          // hidden in the same way.
          if (subgroupDesc == null || StringUtil.isBlank(subgroupDesc)) {
            textViewDesc.setVisibility(View.GONE);
          } else {
            textViewDesc.setVisibility(View.VISIBLE);
            textViewDesc.setText(subgroupDesc);
          }
          Integer selectedId = settings.selectedId;
          int settingId = setting.id;
          boolean isSelected = selectedId != null && selectedId.intValue() == settingId;
          View outerRoot2 = binding.highlightView;
          settings.highlight(outerRoot2, isSelected);
          return u;
        }
    }
  }
}
