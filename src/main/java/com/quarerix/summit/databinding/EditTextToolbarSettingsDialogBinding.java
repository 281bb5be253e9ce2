/*
 * Holds typed references to the toolbar settings dialog's list and its cancel and save buttons.
 * There is no bind method: inflate both builds the view tree and performs the lookups, and it
 * returns a binding only when all three views were found.
 */
package com.quarerix.summit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarerix.summit.fdroid.R;

/** View binding of R.layout.edit_text_toolbar_settings_dialog: the options list and its buttons. */
public final class EditTextToolbarSettingsDialogBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final RecyclerView recyclerView;
    public final Button cancelButton;
    public final Button saveButton;

    public EditTextToolbarSettingsDialogBinding(LinearLayout rootView, RecyclerView recyclerView, Button cancelButton, Button saveButton) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.cancelButton = cancelButton;
        this.saveButton = saveButton;
    }

    /**
     * Declared to return View, so callers that need the LinearLayout type read rootView directly.
     */
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The parent still goes to the inflater with attachToRoot false so layout params come from it.
     * Attaching happens before the lookups, so if a child is missing, the exception is thrown
     * after the view was already added to parent.
     */
    public static EditTextToolbarSettingsDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.edit_text_toolbar_settings_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Nested checks mean recycler_view, cancel_button and save_button are sought in that
        // order, and the throw reports the first absent one. For example, it reports cancel_button
        // when the list exists but no cancel button does.
        int id = R.id.recycler_view;
        RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
        if (recyclerView != null) {
            id = R.id.cancel_button;
            Button cancelButton = ViewBindings.findChildViewById(root, id);
            if (cancelButton != null) {
                id = R.id.save_button;
                Button saveButton = ViewBindings.findChildViewById(root, id);
                if (saveButton != null) {
                    return new EditTextToolbarSettingsDialogBinding((LinearLayout) root, recyclerView, cancelButton, saveButton);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
