/*
 * Wraps a template card from item_post_and_comment_template_post with its title, text and delete
 * views. inflate inflates the card and calls bind. bind finds the three children in order, throws
 * a NullPointerException naming the first missing one, and then casts the root to
 * MaterialCardView.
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

/** View binding of R.layout.item_post_and_comment_template_post. */
public final class ItemPostAndCommentTemplatePostBinding implements ViewBinding {
    public final MaterialCardView root;
    public final TextView title;
    public final TextView text;
    public final TextView delete;

    public ItemPostAndCommentTemplatePostBinding(MaterialCardView root, TextView title, TextView text, TextView delete) {
        this.root = root;
        this.title = title;
        this.text = text;
        this.delete = delete;
    }

    @Override
    public MaterialCardView getRoot() {
        return root;
    }

    /**
     * Inflates without attaching so the parent can shape layout params, then attaches only on
     * request. A null parent with attachToParent true throws in addView.
     */
    public static ItemPostAndCommentTemplatePostBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_post_and_comment_template_post, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each check throws before the next lookup runs, so with title present but text absent, the
     * message names text and delete is never sought. A child with the right id that is not a
     * TextView fails with ClassCastException at its assignment.
     */
    public static ItemPostAndCommentTemplatePostBinding bind(View root) {
        TextView title = ViewBindings.findChildViewById(root, R.id.title);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.title));
        }
        TextView text = ViewBindings.findChildViewById(root, R.id.text);
        if (text == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.text));
        }
        TextView delete = ViewBindings.findChildViewById(root, R.id.delete);
        if (delete == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.delete));
        }
        return new ItemPostAndCommentTemplatePostBinding((MaterialCardView) root, title, text, delete);
    }
}
