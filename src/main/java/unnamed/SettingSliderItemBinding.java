package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.slider.Slider;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarerix.summit.fdroid.R;

/**
 * View binding for setting_slider_item: a settings row with a slider and the formatted value.
 */
public final class SettingSliderItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final View highlightBg;
    public final Slider slider;
    public final TextView title;
    public final TextView value;

    public SettingSliderItemBinding(ConstraintLayout root, View highlightBg, Slider slider, TextView title, TextView value) {
        this.root = root;
        this.highlightBg = highlightBg;
        this.slider = slider;
        this.title = title;
        this.value = value;
    }

    public static SettingSliderItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.setting_slider_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static SettingSliderItemBinding bind(View view) {
        // id names the view being looked up, so the failure message names the first missing one.
        int id = R.id.highlight_bg;
        View highlightBg = ViewBindings.findChildViewById(view, R.id.highlight_bg);
        if (highlightBg != null) {
            id = R.id.slider;
            Slider slider = (Slider) ViewBindings.findChildViewById(view, R.id.slider);
            if (slider != null) {
                id = R.id.title;
                TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                if (title != null) {
                    id = R.id.value;
                    TextView value = (TextView) ViewBindings.findChildViewById(view, R.id.value);
                    if (value != null) {
                        return new SettingSliderItemBinding((ConstraintLayout) view, highlightBg, slider, title, value);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
