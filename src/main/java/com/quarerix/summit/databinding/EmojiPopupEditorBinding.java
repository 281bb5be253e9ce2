/*
 * Holds the views of the emoji_popup_editor layout: an empty-state text, the emojis container and
 * the close and add buttons. inflate builds the tree, attaches it to parent if asked, then looks
 * up the four children in nested order and wraps them. A binding therefore exists only when all
 * four are present.
 */
package com.quarerix.summit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quarerix.summit.fdroid.R;

/**
 * View binding of emoji_popup_editor: the saved text emojis with add and close buttons.
 */
public final class EmojiPopupEditorBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView emptyText;
    public final LinearLayout emojis;
    public final Button closeButton;
    public final Button addButton;

    public EmojiPopupEditorBinding(LinearLayout root, TextView emptyText, LinearLayout emojis, Button closeButton, Button addButton) {
        this.root = root;
        this.emptyText = emptyText;
        this.emojis = emojis;
        this.closeButton = closeButton;
        this.addButton = addButton;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates with attachToRoot false so the parent only lends layout params. Adding to parent by
     * hand happens before any lookup, so a null parent with attachToParent true throws before the
     * children are checked.
     */
    public static EmojiPopupEditorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.emoji_popup_editor, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // id holds the view being looked up, so the failure names the first missing one.
        int id = R.id.empty_text;
        TextView emptyText = ViewBindings.findChildViewById(view, id);
        if (emptyText != null) {
            id = R.id.emojis;
            LinearLayout emojis = ViewBindings.findChildViewById(view, id);
            if (emojis != null) {
                id = R.id.close_button;
                Button closeButton = ViewBindings.findChildViewById(view, id);
                if (closeButton != null) {
                    id = R.id.add_button;
                    Button addButton = ViewBindings.findChildViewById(view, id);
                    if (addButton != null) {
                        return new EmojiPopupEditorBinding((LinearLayout) view, emptyText, emojis, closeButton, addButton);
                    }
                }
            }
        }
        // Reached on the first failed lookup. Since attachToParent was handled earlier, the view
        // may already sit in parent when this throws.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
