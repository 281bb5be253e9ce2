/*
 * Holds the progress text and the cancel and close buttons of make_offline. inflate inflates the
 * layout and calls bind. bind checks the three children one after another, throws at the first
 * missing one, and builds the binding only when all are present.
 */
package com.quarerix.summit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.quarerix.summit.fdroid.R;

/**
 * View binding of make_offline: the progress of making a feed available offline.
 */
public final class MakeOfflineBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView progressText;
    public final MaterialButton cancelButton;
    public final MaterialButton closeButton;

    public MakeOfflineBinding(LinearLayout root, TextView progressText, MaterialButton cancelButton, MaterialButton closeButton) {
        this.root = root;
        this.progressText = progressText;
        this.cancelButton = cancelButton;
        this.closeButton = closeButton;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * The parent is used for layout params during inflation. It receives the view only when
     * attachToParent is true, and a null parent then throws in addView.
     */
    public static MakeOfflineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.make_offline, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The lookup order is progress_text, cancel_button, close_button. For example, if only
     * close_button is absent, the two earlier checks pass and the message names close_button.
     */
    public static MakeOfflineBinding bind(View view) {
        // id holds the view being looked up, so the failure names the first missing one.
        int id;
        id = R.id.progress_text;
        TextView progressText = ViewBindings.findChildViewById(view, id);
        if (progressText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.cancel_button;
        // Typed as MaterialButton. A view with this id that isn't one fails with
        // ClassCastException at this assignment rather than with the missing-view message.
        MaterialButton cancelButton = ViewBindings.findChildViewById(view, id);
        if (cancelButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.close_button;
        MaterialButton closeButton = ViewBindings.findChildViewById(view, id);
        if (closeButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // Constructed only after all three checks pass. The root cast throws if the layout's root
        // is not a LinearLayout.
        return new MakeOfflineBinding((LinearLayout) view, progressText, cancelButton, closeButton);
    }
}
