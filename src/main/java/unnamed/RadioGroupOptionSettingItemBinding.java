/*
 * Binds one option row of a radio group setting. inflate builds the row and hands it to bind,
 * which looks up the description, the highlight background, the radio button and the title in that
 * order and wraps them with the root. Any missing view makes bind throw, so a returned binding
 * never holds a null view, and bind can also be called alone on a row already inflated.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.RadioButton;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarerix.summit.fdroid.R;

/**
 * View binding for radio_group_option_setting_item: one option of a radio group setting.
 */
public final class RadioGroupOptionSettingItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView desc;
    public final View highlightBg;
    public final RadioButton radioButton;
    public final TextView title;

    public RadioGroupOptionSettingItemBinding(ConstraintLayout root, TextView desc, View highlightBg, RadioButton radioButton, TextView title) {
        this.root = root;
        this.desc = desc;
        this.highlightBg = highlightBg;
        this.radioButton = radioButton;
        this.title = title;
    }

    public static RadioGroupOptionSettingItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so parent only lends layout parameters. It is added to parent
        // afterwards, and only when attachToParent is true, in which case parent must not be null.
        View view = inflater.inflate(R.layout.radio_group_option_setting_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The view must be the row's ConstraintLayout root; any other root type fails the cast once
     * all four children are found.
     */
    public static RadioGroupOptionSettingItemBinding bind(View view) {
        // id names the view being looked up, so the failure message names the first missing one.
        int id = R.id.desc;
        TextView desc = (TextView) ViewBindings.findChildViewById(view, R.id.desc);
        if (desc != null) {
            id = R.id.highlight_bg;
            View highlightBg = ViewBindings.findChildViewById(view, R.id.highlight_bg);
            if (highlightBg != null) {
                id = R.id.radio_button;
                RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(view, R.id.radio_button);
                if (radioButton != null) {
                    id = R.id.title;
                    TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                    if (title != null) {
                        return new RadioGroupOptionSettingItemBinding((ConstraintLayout) view, desc, highlightBg, radioButton, title);
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message carries the resource name of the
        // id last assigned.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
