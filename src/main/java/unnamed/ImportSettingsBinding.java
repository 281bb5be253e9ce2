/*
 * Binds the import_settings layout: a LinearLayout root holding six buttons, a RecyclerView, a
 * settings code text field with its input layout, and a status text. inflate creates the view and
 * hands it to bind, which looks up the ten children one after another and either returns a binding
 * holding all of them or throws naming the first missing id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarerix.summit.fdroid.R;

/**
 * View binding for import_settings: the settings code field, the other sources of settings and the preview of what will be imported.
 */
public final class ImportSettingsBinding implements ViewBinding {
    /**
     * The inflated view itself, returned by getRoot; the other fields are its descendants found by
     * id.
     */
    public final LinearLayout root;
    public final MaterialButton cancelButton;
    public final MaterialButton chooseBackupButton;
    public final MaterialButton decodeButton;
    public final MaterialButton importButton;
    public final MaterialButton openFileButton;
    public final MaterialButton pasteButton;
    public final RecyclerView recyclerView;
    /**
     * settingsCodeEditText and settingsCodeInputLayout are bound by separate ids,
     * settings_code_edit_text and settings_code_input_layout, and both must be present.
     */
    public final TextInputEditText settingsCodeEditText;
    public final TextInputLayout settingsCodeInputLayout;
    public final TextView statusText;

    public ImportSettingsBinding(LinearLayout root, MaterialButton cancelButton, MaterialButton chooseBackupButton, MaterialButton decodeButton, MaterialButton importButton, MaterialButton openFileButton, MaterialButton pasteButton, RecyclerView recyclerView, TextInputEditText settingsCodeEditText, TextInputLayout settingsCodeInputLayout, TextView statusText) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.chooseBackupButton = chooseBackupButton;
        this.decodeButton = decodeButton;
        this.importButton = importButton;
        this.openFileButton = openFileButton;
        this.pasteButton = pasteButton;
        this.recyclerView = recyclerView;
        this.settingsCodeEditText = settingsCodeEditText;
        this.settingsCodeInputLayout = settingsCodeInputLayout;
        this.statusText = statusText;
    }

    public static ImportSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates against parent with attach false so the root gets layout parameters from parent
        // without being added yet; adding happens only when attachToParent is true, which then
        // needs a non-null parent.
        View view = inflater.inflate(R.layout.import_settings, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // Binding happens after any attaching, so a missing child throws after the view may
        // already be in parent.
        return bind(view);
    }

    public static ImportSettingsBinding bind(View view) {
        // id names the view being looked up, so the failure message names the first missing one.
        int id = R.id.cancel_button;
        // The ten lookups run in the order of the fields, cancel_button first and status_text
        // last; each nested check goes on only when the previous view was found, so a missing
        // chooseBackupButton stops the search before decode_button is looked for.
        MaterialButton cancelButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.cancel_button);
        if (cancelButton != null) {
            id = R.id.choose_backup_button;
            MaterialButton chooseBackupButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.choose_backup_button);
            if (chooseBackupButton != null) {
                id = R.id.decode_button;
                MaterialButton decodeButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.decode_button);
                if (decodeButton != null) {
                    id = R.id.import_button;
                    MaterialButton importButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.import_button);
                    if (importButton != null) {
                        id = R.id.open_file_button;
                        MaterialButton openFileButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.open_file_button);
                        if (openFileButton != null) {
                            id = R.id.paste_button;
                            MaterialButton pasteButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.paste_button);
                            if (pasteButton != null) {
                                id = R.id.recycler_view;
                                // Each result is cast to its field's type, so a view that has the
                                // right id but another class throws ClassCastException here.
                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_view);
                                if (recyclerView != null) {
                                    id = R.id.settings_code_edit_text;
                                    TextInputEditText settingsCodeEditText = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.settings_code_edit_text);
                                    if (settingsCodeEditText != null) {
                                        id = R.id.settings_code_input_layout;
                                        TextInputLayout settingsCodeInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.settings_code_input_layout);
                                        if (settingsCodeInputLayout != null) {
                                            id = R.id.status_text;
                                            TextView statusText = (TextView) ViewBindings.findChildViewById(view, R.id.status_text);
                                            if (statusText != null) {
                                                // Reached only when all ten lookups succeed; the
                                                // root is cast to LinearLayout, so a layout whose
                                                // root is another type throws ClassCastException.
                                                return new ImportSettingsBinding((LinearLayout) view, cancelButton, chooseBackupButton, decodeButton, importButton, openFileButton, pasteButton, recyclerView, settingsCodeEditText, settingsCodeInputLayout, statusText);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first null lookup; id then holds that view's id, for example
        // R.id.paste_button when everything up to open_file_button was found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Returns the root as LinearLayout, a narrower type than the View that ViewBinding declares.
     */
    @Override
    public LinearLayout getRoot() {
        return this.root;
    }
}
