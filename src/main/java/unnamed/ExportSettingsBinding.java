/*
 * Ties the export_settings layout to its four children: inflate inflates the layout, attaches it
 * when asked, and hands the root to bind. bind looks up the close, copy and save buttons and then
 * the code text, in that order, and builds the binding only when all four are found; the first one
 * missing ends the search with a NullPointerException naming it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarerix.summit.fdroid.R;

/**
 * View binding for export_settings: the settings code with the ways to share it.
 */
public final class ExportSettingsBinding implements ViewBinding {
    public final LinearLayout root;
    public final MaterialButton closeButton;
    public final MaterialButton copyButton;
    public final MaterialButton saveToFileButton;
    public final TextView settingsCode;

    public ExportSettingsBinding(LinearLayout root, MaterialButton closeButton, MaterialButton copyButton, MaterialButton saveToFileButton, TextView settingsCode) {
        this.root = root;
        this.closeButton = closeButton;
        this.copyButton = copyButton;
        this.saveToFileButton = saveToFileButton;
        this.settingsCode = settingsCode;
    }

    public static ExportSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so parent only supplies layout params; parent must be
        // non-null when attachToParent is true.
        View view = inflater.inflate(R.layout.export_settings, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ExportSettingsBinding bind(View view) {
        // id names the view being looked up, so the failure message names the first missing one.
        int id = R.id.close_button;
        // findChildViewById searches below view and returns null when nothing has the id; a view
        // with this id of another type fails the MaterialButton cast with ClassCastException.
        MaterialButton closeButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.close_button);
        if (closeButton != null) {
            id = R.id.copy_button;
            MaterialButton copyButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.copy_button);
            if (copyButton != null) {
                id = R.id.save_to_file_button;
                MaterialButton saveToFileButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.save_to_file_button);
                if (saveToFileButton != null) {
                    id = R.id.settings_code;
                    TextView settingsCode = (TextView) ViewBindings.findChildViewById(view, R.id.settings_code);
                    if (settingsCode != null) {
                        return new ExportSettingsBinding((LinearLayout) view, closeButton, copyButton, saveToFileButton, settingsCode);
                    }
                }
            }
        }
        // Reached only after a null lookup; getResourceName gives the id's full resource name, so
        // a missing save button yields a message ending in "id/save_to_file_button".
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        // Returns the narrower LinearLayout type, so callers need no cast.
        return this.root;
    }
}
