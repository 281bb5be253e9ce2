/*
 * Holds the title, reason and days fields, the remove-data check box, the error text, the progress
 * bar and the two buttons of the ban_user layout. bind passes each child id to
 * RequiredViews.require in constructor order. inflate creates the layout and hands it to bind.
 */
package com.quarerix.summit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.quarerix.summit.fdroid.R;

import unnamed.RequiredViews;

/** View binding of R.layout.ban_user. */
public final class BanUserBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView title;
    public final EditText reasonEditText;
    public final EditText daysEditText;
    public final CheckBox removeDataCheckBox;
    public final TextView errorText;
    public final ProgressBar progressBar;
    public final Button negativeButton;
    public final Button positiveButton;

    public BanUserBinding(LinearLayout root, TextView title, EditText reasonEditText, EditText daysEditText,
            CheckBox removeDataCheckBox, TextView errorText, ProgressBar progressBar, Button negativeButton,
            Button positiveButton) {
        this.root = root;
        this.title = title;
        this.reasonEditText = reasonEditText;
        this.daysEditText = daysEditText;
        this.removeDataCheckBox = removeDataCheckBox;
        this.errorText = errorText;
        this.progressBar = progressBar;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
    }

    /**
     * Inflated with attach set to false so bind gets the layout's root; it is added to parent only
     * when attachToParent is true, and parent must then be non-null.
     */
    public static BanUserBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.ban_user, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Java evaluates arguments left to right, so the cast of view to LinearLayout runs before any
     * require call, and the lookups then follow the listed order. A root of another type throws
     * ClassCastException before any child is looked up.
     */
    public static BanUserBinding bind(View view) {
        return new BanUserBinding((LinearLayout) view,
                RequiredViews.require(view, R.id.title),
                RequiredViews.require(view, R.id.reason_edit_text),
                RequiredViews.require(view, R.id.days_edit_text),
                RequiredViews.require(view, R.id.remove_data_check_box),
                RequiredViews.require(view, R.id.error_text),
                RequiredViews.require(view, R.id.progress_bar),
                RequiredViews.require(view, R.id.negative_button),
                RequiredViews.require(view, R.id.positive_button));
    }

    @Override
    public LinearLayout getRoot() {
        // The root passed to the constructor, the same view bind received.
        return root;
    }
}
