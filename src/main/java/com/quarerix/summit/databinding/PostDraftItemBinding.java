/*
 * Binds the post_draft_item card layout: a title, a text, a date and a delete label. inflate
 * builds the tree and hands it to bind, which can also be called on a view inflated elsewhere.
 * bind finds each child with ViewBindings.findChildViewById in field order and stops at the first
 * missing one with a NullPointerException naming that id.
 */
package com.quarerix.summit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarerix.summit.fdroid.R;

/** View binding of R.layout.post_draft_item. */
public final class PostDraftItemBinding implements ViewBinding {
    public final MaterialCardView root;
    public final TextView title;
    public final TextView text;
    public final TextView date;
    public final TextView delete;

    public PostDraftItemBinding(MaterialCardView root, TextView title, TextView text, TextView date, TextView delete) {
        this.root = root;
        this.title = title;
        this.text = text;
        this.date = date;
        this.delete = delete;
    }

    @Override
    public MaterialCardView getRoot() {
        return root;
    }

    /**
     * The parent only provides layout params here. Attaching happens by hand and only when asked,
     * which needs a non-null parent.
     */
    public static PostDraftItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.post_draft_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Children are checked one at a time, so if both date and delete are missing, the message
     * reports date only. The root must be a MaterialCardView for the final cast.
     */
    public static PostDraftItemBinding bind(View root) {
        TextView title = ViewBindings.findChildViewById(root, R.id.title);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.title));
        }
        TextView text = ViewBindings.findChildViewById(root, R.id.text);
        if (text == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.text));
        }
        TextView date = ViewBindings.findChildViewById(root, R.id.date);
        if (date == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.date));
        }
        TextView delete = ViewBindings.findChildViewById(root, R.id.delete);
        if (delete == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.delete));
        }
        return new PostDraftItemBinding((MaterialCardView) root, title, text, date, delete);
    }
}
