/*
 * Binds the empty_draft_item layout, whose root is itself the single TextView. There are no child
 * lookups, so nothing can be reported missing.
 */
package com.quarerix.summit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarerix.summit.fdroid.R;

/** View binding of R.layout.empty_draft_item. */
public final class EmptyDraftItemBinding implements ViewBinding {
    public final TextView root;

    public EmptyDraftItemBinding(TextView root) {
        this.root = root;
    }

    @Override
    public TextView getRoot() {
        return root;
    }

    /**
     * Same inflation pattern as the other bindings: attachToRoot false, then a manual addView only
     * when attachToParent is true.
     */
    public static EmptyDraftItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.empty_draft_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Only a cast: a root that is not a TextView throws ClassCastException, while a null root
     * passes the cast and is stored as it is.
     */
    public static EmptyDraftItemBinding bind(View root) {
        return new EmptyDraftItemBinding((TextView) root);
    }
}
