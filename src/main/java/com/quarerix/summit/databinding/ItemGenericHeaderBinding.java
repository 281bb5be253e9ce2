/*
 * Binds item_generic_header, a layout whose root is a lone TextView, so the binding is just that
 * view with no child lookups.
 */
package com.quarerix.summit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarerix.summit.fdroid.R;

/** View binding of R.layout.item_generic_header. */
public final class ItemGenericHeaderBinding implements ViewBinding {
    public final TextView root;

    public ItemGenericHeaderBinding(TextView root) {
        this.root = root;
    }

    @Override
    public TextView getRoot() {
        return root;
    }

    /**
     * The parent only provides layout params while inflating. The view is added to it afterwards
     * when attachToParent is true.
     */
    public static ItemGenericHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_generic_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A root that is not a TextView fails with ClassCastException, while a null root is accepted
     * by the cast and stored.
     */
    public static ItemGenericHeaderBinding bind(View root) {
        return new ItemGenericHeaderBinding((TextView) root);
    }
}
