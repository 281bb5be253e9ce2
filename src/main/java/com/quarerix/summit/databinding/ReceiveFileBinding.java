/*
 * Binds the receive_file layout: a title, an upload MaterialButton and a result text under a
 * LinearLayout root. inflate builds the tree and calls bind, which fetches the three children in
 * order with ViewBindings.findChildViewById. bind throws a NullPointerException naming the first
 * id it cannot find, so a broken layout fails at bind time rather than at first use.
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
 * View binding of receive_file: what to do with a file shared into the app.
 */
public final class ReceiveFileBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView title;
    public final MaterialButton uploadButton;
    public final TextView resultText;

    public ReceiveFileBinding(LinearLayout root, TextView title, MaterialButton uploadButton, TextView resultText) {
        this.root = root;
        this.title = title;
        this.uploadButton = uploadButton;
        this.resultText = resultText;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * The parent gives the root its layout params. The root is added to the parent only when
     * attachToParent is true, which then needs a non-null parent.
     */
    public static ReceiveFileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.receive_file, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ReceiveFileBinding bind(View view) {
        // id holds the view being looked up, so the failure names the first missing one.
        int id;
        id = R.id.title;
        TextView title = ViewBindings.findChildViewById(view, id);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.upload_button;
        MaterialButton uploadButton = ViewBindings.findChildViewById(view, id);
        if (uploadButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.result_text;
        TextView resultText = ViewBindings.findChildViewById(view, id);
        if (resultText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // Reached only when all three lookups succeeded; a root that is not a LinearLayout throws
        // ClassCastException here.
        return new ReceiveFileBinding((LinearLayout) view, title, uploadButton, resultText);
    }
}
