/*
 * Binds the search_result_item row: header, title and body TextViews under a LinearLayout root.
 * inflate builds the tree and calls bind, which looks up the three views, each lookup nested
 * inside the previous one, and returns only when all three exist.
 */
package com.quarerix.summit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarerix.summit.fdroid.R;

/**
 * View binding of search_result_item: one row of a list of posts, comments, communities, people or
 * uploads (a header line, a title and a few lines of text).
 */
public final class SearchResultItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView headerText;
    public final TextView title;
    public final TextView bodyText;

    public SearchResultItemBinding(LinearLayout root, TextView headerText, TextView title, TextView bodyText) {
        this.root = root;
        this.headerText = headerText;
        this.title = title;
        this.bodyText = bodyText;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * A null parent is allowed only with attachToParent false, since addView is called on it
     * directly.
     */
    public static SearchResultItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.search_result_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static SearchResultItemBinding bind(View view) {
        // id is updated before each lookup, so the final throw names the view that failed. For
        // example, with header_text found but title missing, the message names R.id.title and
        // body_text is never looked up.
        int id = R.id.header_text;
        TextView headerText = ViewBindings.findChildViewById(view, id);
        if (headerText != null) {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(view, id);
            if (title != null) {
                id = R.id.body_text;
                TextView bodyText = ViewBindings.findChildViewById(view, id);
                if (bodyText != null) {
                    return new SearchResultItemBinding((LinearLayout) view, headerText, title, bodyText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
