/*
 * Builds the header shown above an account's overridden settings. inflate creates
 * manage_settings_header, attaches it to parent when asked, and looks up its one description
 * TextView before wrapping both in the binding.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarerix.summit.fdroid.R;

/**
 * View binding for R.layout.manage_settings_header: the text above the settings an account
 * overrides.
 */
public final class ManageSettingsHeaderBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView description;

    public ManageSettingsHeaderBinding(LinearLayout rootView, TextView description) {
        this.rootView = rootView;
        this.description = description;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ManageSettingsHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.manage_settings_header, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        // The view is added to parent before this lookup, so when attachToParent is true, a
        // missing description throws while the header is already attached.
        TextView description = (TextView) ViewBindings.findChildViewById(rootView, R.id.description);
        if (description == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.description)));
        }
        // The root must be a LinearLayout for this cast to pass.
        return new ManageSettingsHeaderBinding((LinearLayout) rootView, description);
    }
}
