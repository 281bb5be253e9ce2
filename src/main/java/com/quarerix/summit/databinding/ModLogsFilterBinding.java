/*
 * Gathers the views of the mod_logs_filter layout: a radio group of action types, a mod filter row
 * and a user filter row each with a text and a clear button, and cancel and apply buttons. inflate
 * creates the tree using the parent's layout params and adds it to the parent only when asked. It
 * then looks up nine children by id via RequiredViews.require, in constructor-argument order, and
 * wraps them with the ScrollView root.
 */
package com.quarerix.summit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.quarerix.summit.fdroid.R;

import unnamed.RequiredViews;

/** View binding of R.layout.mod_logs_filter. */
public final class ModLogsFilterBinding implements ViewBinding {
    public final ScrollView root;
    public final RadioGroup actionTypes;
    public final LinearLayout modFilterRow;
    public final TextView modFilterText;
    public final Button clearModButton;
    public final LinearLayout userFilterRow;
    public final TextView userFilterText;
    public final Button clearUserButton;
    public final Button cancelButton;
    public final Button applyButton;

    public ModLogsFilterBinding(ScrollView root, RadioGroup actionTypes, LinearLayout modFilterRow, TextView modFilterText,
            Button clearModButton, LinearLayout userFilterRow, TextView userFilterText, Button clearUserButton,
            Button cancelButton, Button applyButton) {
        this.root = root;
        this.actionTypes = actionTypes;
        this.modFilterRow = modFilterRow;
        this.modFilterText = modFilterText;
        this.clearModButton = clearModButton;
        this.userFilterRow = userFilterRow;
        this.userFilterText = userFilterText;
        this.clearUserButton = clearUserButton;
        this.cancelButton = cancelButton;
        this.applyButton = applyButton;
    }

    /**
     * Passing attachToParent as true with a null parent fails at addView, since the parent is used
     * directly there.
     */
    public static ModLogsFilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.mod_logs_filter, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // Arguments match the constructor's parameters by position, so each require call must sit
        // in its field's slot. Four of the fields are buttons, so a swap among them would bind the
        // wrong button to a field.
        return new ModLogsFilterBinding((ScrollView) view,
                RequiredViews.require(view, R.id.action_types),
                RequiredViews.require(view, R.id.mod_filter_row),
                RequiredViews.require(view, R.id.mod_filter_text),
                RequiredViews.require(view, R.id.clear_mod_button),
                RequiredViews.require(view, R.id.user_filter_row),
                RequiredViews.require(view, R.id.user_filter_text),
                RequiredViews.require(view, R.id.clear_user_button),
                RequiredViews.require(view, R.id.cancel_button),
                RequiredViews.require(view, R.id.apply_button));
    }

    @Override
    public ScrollView getRoot() {
        return root;
    }
}
