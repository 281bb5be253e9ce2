/*
 * Holds the views of mod_action_with_reason: title, reason field, error text, progress bar, and
 * the negative and positive buttons. inflate inflates the layout and delegates to bind, which
 * casts the root and fetches the six children through RequiredViews.require in a single
 * constructor call.
 */
package com.quarerix.summit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.quarerix.summit.fdroid.R;

import unnamed.RequiredViews;

/** View binding of R.layout.mod_action_with_reason. */
public final class ModActionWithReasonBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView title;
    public final EditText reasonEditText;
    public final TextView errorText;
    public final ProgressBar progressBar;
    public final Button negativeButton;
    public final Button positiveButton;

    public ModActionWithReasonBinding(LinearLayout root, TextView title, EditText reasonEditText, TextView errorText,
            ProgressBar progressBar, Button negativeButton, Button positiveButton) {
        this.root = root;
        this.title = title;
        this.reasonEditText = reasonEditText;
        this.errorText = errorText;
        this.progressBar = progressBar;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
    }

    /**
     * Inflates with attachToRoot false so the parent only lends layout params, then attaches by
     * hand when attachToParent is true.
     */
    public static ModActionWithReasonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.mod_action_with_reason, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Java evaluates the arguments left to right, so the root cast happens first. The children are
     * then fetched in the order title, reason_edit_text, error_text, progress_bar,
     * negative_button, positive_button, and an exception from any of them stops the later fetches.
     */
    public static ModActionWithReasonBinding bind(View view) {
        return new ModActionWithReasonBinding((LinearLayout) view,
                RequiredViews.require(view, R.id.title),
                RequiredViews.require(view, R.id.reason_edit_text),
                RequiredViews.require(view, R.id.error_text),
                RequiredViews.require(view, R.id.progress_bar),
                RequiredViews.require(view, R.id.negative_button),
                RequiredViews.require(view, R.id.positive_button));
    }

    /**
     * Returns the concrete LinearLayout type, so callers can use layout-specific methods without a
     * cast.
     */
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
