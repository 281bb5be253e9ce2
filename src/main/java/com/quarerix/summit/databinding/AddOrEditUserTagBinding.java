/*
 * Holds the nine views of the add_or_edit_user_tag layout: the person field, the tag name, both
 * colour fields, the preview, the title and the two buttons. bind looks the eight children up in a
 * nested chain and builds the binding only when every one is found. Any missing child drops out of
 * the chain to a single throw at the end, which reports the id of that child. inflate always goes
 * through bind, so the same checks apply however the layout is created.
 */
package com.quarerix.summit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.quarerix.summit.fdroid.R;

/**
 * View binding for add_or_edit_user_tag: the person, the tag's text and colours, its preview and
 * the buttons.
 */
public final class AddOrEditUserTagBinding implements ViewBinding {
    public final LinearLayout root;
    public final EditText borderColorEditText;
    public final MaterialButton cancelButton;
    public final EditText fillColorEditText;
    public final EditText personEditText;
    public final MaterialButton saveButton;
    public final EditText tagNameEditText;
    public final TextView tagPreview;
    public final TextView title;

    public AddOrEditUserTagBinding(LinearLayout root, EditText borderColorEditText, MaterialButton cancelButton, EditText fillColorEditText, EditText personEditText, MaterialButton saveButton, EditText tagNameEditText, TextView tagPreview, TextView title) {
        this.root = root;
        this.borderColorEditText = borderColorEditText;
        this.cancelButton = cancelButton;
        this.fillColorEditText = fillColorEditText;
        this.personEditText = personEditText;
        this.saveButton = saveButton;
        this.tagNameEditText = tagNameEditText;
        this.tagPreview = tagPreview;
        this.title = title;
    }

    /**
     * Inflating with attach set to false returns the layout's own root for bind; parent is added
     * to only when attachToParent is true, and must then be non-null.
     */
    public static AddOrEditUserTagBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.add_or_edit_user_tag, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static AddOrEditUserTagBinding bind(View view) {
        // id names the view being looked up, so the failure message names the first missing one.
        int id = R.id.border_color_edit_text;
        // The lookup order here decides which id the failure reports: the first one missing in
        // this order, and later views are not checked at all.
        EditText borderColorEditText = ViewBindings.findChildViewById(view, id);
        if (borderColorEditText != null) {
            id = R.id.cancel_button;
            MaterialButton cancelButton = ViewBindings.findChildViewById(view, id);
            if (cancelButton != null) {
                id = R.id.fill_color_edit_text;
                EditText fillColorEditText = ViewBindings.findChildViewById(view, id);
                if (fillColorEditText != null) {
                    id = R.id.person_edit_text;
                    EditText personEditText = ViewBindings.findChildViewById(view, id);
                    if (personEditText != null) {
                        id = R.id.save_button;
                        MaterialButton saveButton = ViewBindings.findChildViewById(view, id);
                        if (saveButton != null) {
                            id = R.id.tag_name_edit_text;
                            EditText tagNameEditText = ViewBindings.findChildViewById(view, id);
                            if (tagNameEditText != null) {
                                id = R.id.tag_preview;
                                TextView tagPreview = ViewBindings.findChildViewById(view, id);
                                if (tagPreview != null) {
                                    id = R.id.title;
                                    TextView title = ViewBindings.findChildViewById(view, id);
                                    if (title != null) {
                                        // Reached only when all eight children were found; the
                                        // cast then requires the root to be a LinearLayout.
                                        return new AddOrEditUserTagBinding((LinearLayout) view, borderColorEditText, cancelButton, fillColorEditText, personEditText, saveButton, tagNameEditText, tagPreview, title);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Runs only when a lookup returned null, and id was set just before that lookup. For
        // example, if save_button is missing, id holds R.id.save_button and the message names it,
        // though tag_name_edit_text and the rest were never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        // The root passed to the constructor, which bind takes from the inflated layout itself.
        return this.root;
    }
}
