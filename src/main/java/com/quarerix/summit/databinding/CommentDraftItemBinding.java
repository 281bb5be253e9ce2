/*
 * Wraps a comment draft card inflated from comment_draft_item and holds its text, date and delete
 * views, so callers reach them without repeated lookups. inflate builds the view tree and hands
 * the root to bind. bind looks up each child in turn, throws if one is absent, then casts the root
 * to a card.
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

/** View binding of R.layout.comment_draft_item. */
public final class CommentDraftItemBinding implements ViewBinding {
    public final MaterialCardView root;
    public final TextView text;
    public final TextView date;
    public final TextView delete;

    public CommentDraftItemBinding(MaterialCardView root, TextView text, TextView date, TextView delete) {
        this.root = root;
        this.text = text;
        this.date = date;
        this.delete = delete;
    }

    @Override
    public MaterialCardView getRoot() {
        return root;
    }

    /**
     * The parent goes to the inflater with attachToRoot false, so layout params can still be built
     * from it, and the view is added by hand only when asked. With attachToParent true and a null
     * parent, addView throws a NullPointerException.
     */
    public static CommentDraftItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.comment_draft_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks text, date and delete in that order and stops at the first absent one, naming it in
     * the message. A root that is not a MaterialCardView fails the cast with a ClassCastException
     * instead.
     */
    public static CommentDraftItemBinding bind(View root) {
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
        return new CommentDraftItemBinding((MaterialCardView) root, text, date, delete);
    }
}
