/*
 * On each slider change, shows the value with two decimals in the default locale, e.g. 0.5 as
 * "0.50", or "0,50" where a comma is the decimal sign. It then calls the update callback, whether
 * or not the user moved the slider.
 */
package unnamed;

import android.widget.TextView;

import java.util.Arrays;
import java.util.Locale;

public final class SliderValueListener implements SliderChangeListener {
  public final TextView valueText;
  public final SliderUpdateCallback callback;

  public SliderValueListener(TextView textView, SliderUpdateCallback iUpdateSlider) {
    this.valueText = textView;
    this.callback = iUpdateSlider;
  }

  @Override
  public final void onValueChange(com.google.android.material.slider.b slider, float value, boolean fromUser) {
    Locale locale = Locale.getDefault();
    valueText.setText(String.format(locale, "%.2f", Arrays.copyOf(new Object[]{Float.valueOf(value)}, 1)));
    callback.onValueUpdated();
  }
}
