/*
 * Inflates emoji_popup on its own and exposes the emojis container and the two buttons as typed
 * fields. inflate looks them up in the order emojis, edit button, picker button, and returns a
 * binding only after all three were found.
 */
package com.quarerix.summit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quarerix.summit.fdroid.R;

/**
 * View binding of emoji_popup: the row of saved text emojis, the edit button and the emoji picker button.
 */
public final class EmojiPopupBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout emojis;
    public final Button editButton;
    public final Button emojiPickerButton;

    public EmojiPopupBinding(LinearLayout root, LinearLayout emojis, Button editButton, Button emojiPickerButton) {
        this.root = root;
        this.emojis = emojis;
        this.editButton = editButton;
        this.emojiPickerButton = emojiPickerButton;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static EmojiPopupBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the layout's root layout attributes are dropped and the caller's
        // container decides the params.
        View view = inflater.inflate(R.layout.emoji_popup, null, false);
        // Each assignment to id comes before its lookup, so the throw after the nested checks
        // names the first view not found. With emojis present but no edit button, the message
        // names edit_button and the picker lookup is skipped.
        int id = R.id.emojis;
        LinearLayout emojis = ViewBindings.findChildViewById(view, id);
        if (emojis != null) {
            id = R.id.edit_button;
            Button editButton = ViewBindings.findChildViewById(view, id);
            if (editButton != null) {
                id = R.id.emoji_picker_button;
                Button emojiPickerButton = ViewBindings.findChildViewById(view, id);
                if (emojiPickerButton != null) {
                    // The root cast throws ClassCastException if the layout's root is not a
                    // LinearLayout.
                    return new EmojiPopupBinding((LinearLayout) view, emojis, editButton, emojiPickerButton);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
