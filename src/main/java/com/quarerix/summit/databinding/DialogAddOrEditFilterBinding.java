/*
 * Gives typed access to the add-or-edit filter dialog's views. inflate inflates
 * dialog_add_or_edit_filter and defers to bind. bind walks seven required children through nested
 * checks and builds the binding only when every one was found, so no field of a returned binding
 * is null.
 */
package com.quarerix.summit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarerix.summit.fdroid.R;

/**
 * View binding for dialog_add_or_edit_filter: the filter's text, its regex and whole-word options
 * and the buttons.
 */
public final class DialogAddOrEditFilterBinding implements ViewBinding {
    public final LinearLayout root;
    public final Button cancelButton;
    public final Button deleteButton;
    public final EditText filterEditText;
    public final CheckBox matchWholeWordCheckBox;
    public final CheckBox regexCheckBox;
    public final Button saveButton;
    public final TextView title;

    public DialogAddOrEditFilterBinding(LinearLayout root, Button cancelButton, Button deleteButton, EditText filterEditText, CheckBox matchWholeWordCheckBox, CheckBox regexCheckBox, Button saveButton, TextView title) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.deleteButton = deleteButton;
        this.filterEditText = filterEditText;
        this.matchWholeWordCheckBox = matchWholeWordCheckBox;
        this.regexCheckBox = regexCheckBox;
        this.saveButton = saveButton;
        this.title = title;
    }

    /**
     * The parent is passed with attachToRoot false so layout params come from it, and attaching is
     * done by hand only when attachToParent is true. A true flag with a null parent makes addView
     * throw a NullPointerException.
     */
    public static DialogAddOrEditFilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.dialog_add_or_edit_filter, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Each lookup runs only inside the success branch of the one before, so the order is cancel,
     * delete, filter text, whole-word box, regex box, save, title. Falling out of any branch
     * reaches the single throw. For example, if the regex box is missing, the save and title
     * lookups never run and the message names regex_check_box.
     */
    public static DialogAddOrEditFilterBinding bind(View view) {
        // id names the view being looked up, so the failure message names the first missing one.
        int id = R.id.cancel_button;
        Button cancelButton = ViewBindings.findChildViewById(view, id);
        if (cancelButton != null) {
            id = R.id.delete_button;
            Button deleteButton = ViewBindings.findChildViewById(view, id);
            if (deleteButton != null) {
                id = R.id.filter_edit_text;
                EditText filterEditText = ViewBindings.findChildViewById(view, id);
                if (filterEditText != null) {
                    id = R.id.match_whole_word_check_box;
                    CheckBox matchWholeWordCheckBox = ViewBindings.findChildViewById(view, id);
                    if (matchWholeWordCheckBox != null) {
                        id = R.id.regex_check_box;
                        CheckBox regexCheckBox = ViewBindings.findChildViewById(view, id);
                        if (regexCheckBox != null) {
                            id = R.id.save_button;
                            Button saveButton = ViewBindings.findChildViewById(view, id);
                            if (saveButton != null) {
                                id = R.id.title;
                                TextView title = ViewBindings.findChildViewById(view, id);
                                if (title != null) {
                                    // Reached only when all seven lookups succeeded. The root must
                                    // be a LinearLayout, or the cast throws ClassCastException.
                                    return new DialogAddOrEditFilterBinding((LinearLayout) view, cancelButton, deleteButton, filterEditText, matchWholeWordCheckBox, regexCheckBox, saveButton, title);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
