/*
 * Binds the reason_dialog layout: a title, a container of reasons with its empty-state text, a
 * button to add a reason, a text field, and negative and positive buttons. inflate creates the
 * tree, attaches it only if asked, and defers to bind. bind looks up seven children by id through
 * RequiredViews.require and wraps them with the LinearLayout root.
 */
package com.quarerix.summit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.quarerix.summit.fdroid.R;

import unnamed.RequiredViews;

/** View binding of R.layout.reason_dialog. */
public final class ReasonDialogBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView title;
    public final LinearLayout reasonsContainer;
    public final TextView noReasonsText;
    public final Button addReasonButton;
    public final EditText reasonEditText;
    public final Button negativeButton;
    public final Button positiveButton;

    public ReasonDialogBinding(LinearLayout root, TextView title, LinearLayout reasonsContainer, TextView noReasonsText,
            Button addReasonButton, EditText reasonEditText, Button negativeButton, Button positiveButton) {
        this.root = root;
        this.title = title;
        this.reasonsContainer = reasonsContainer;
        this.noReasonsText = noReasonsText;
        this.addReasonButton = addReasonButton;
        this.reasonEditText = reasonEditText;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
    }

    /**
     * With attachToParent false the caller must add the root itself; true requires a non-null
     * parent.
     */
    public static ReasonDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.reason_dialog, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Usable on a tree inflated elsewhere. The root must be a LinearLayout. The arguments go to
     * the constructor by position, so the negative and positive buttons must stay in that order.
     */
    public static ReasonDialogBinding bind(View view) {
        return new ReasonDialogBinding((LinearLayout) view,
                RequiredViews.require(view, R.id.title),
                RequiredViews.require(view, R.id.reasons_container),
                RequiredViews.require(view, R.id.no_reasons_text),
                RequiredViews.require(view, R.id.add_reason_button),
                RequiredViews.require(view, R.id.reason_edit_text),
                RequiredViews.require(view, R.id.negative_button),
                RequiredViews.require(view, R.id.positive_button));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
