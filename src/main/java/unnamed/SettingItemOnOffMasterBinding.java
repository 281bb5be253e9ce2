/*
 * Binds the setting_item_on_off_master layout to typed fields: a card, title and description text,
 * a highlight background view and a switch. inflate creates the view tree and looks up each child
 * by id. It either returns a binding holding all of them or throws an exception naming the first
 * id it could not find. getRoot hands back the FrameLayout root.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.quarerix.summit.fdroid.R;

public final class SettingItemOnOffMasterBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final MaterialCardView card;
    public final TextView desc;
    public final View highlightBg;
    public final MaterialSwitch switchView;
    public final TextView title;

    public SettingItemOnOffMasterBinding(FrameLayout rootView, MaterialCardView card, TextView desc, View highlightBg, MaterialSwitch switchView, TextView title) {
        this.rootView = rootView;
        this.card = card;
        this.desc = desc;
        this.highlightBg = highlightBg;
        this.switchView = switchView;
        this.title = title;
    }

    public static SettingItemOnOffMasterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout root itself, which is then added
        // by hand. parent must be non-null whenever attachToParent is true.
        View rootView = inflater.inflate(R.layout.setting_item_on_off_master, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        // id is set just before each lookup, so when a lookup fails, id still holds the id of the
        // first missing view and the exception below names it.
        int id = R.id.card;
        MaterialCardView card = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.card);
        if (card != null) {
            id = R.id.desc;
            TextView desc = (TextView) ViewBindings.findChildViewById(rootView, R.id.desc);
            if (desc != null) {
                id = R.id.highlight_bg;
                View highlightBg = ViewBindings.findChildViewById(rootView, R.id.highlight_bg);
                if (highlightBg != null) {
                    id = R.id.switch_view;
                    MaterialSwitch switchView = (MaterialSwitch) ViewBindings.findChildViewById(rootView, R.id.switch_view);
                    if (switchView != null) {
                        id = R.id.title;
                        TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
                        if (title != null) {
                            // The root is cast to FrameLayout, so the layout's root element has to
                            // be a FrameLayout.
                            return new SettingItemOnOffMasterBinding((FrameLayout) rootView, card, desc, highlightBg, switchView, title);
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing id into its resource name for the exception message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
