/*
 * Sends a click from one of the emoji popup editor's buttons to one of two actions on the same
 * fragment. Which action runs depends on the kind fixed when the listener is built.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.quarerix.summit.emoji.EmojiPopupEditorDialogFragment;
import com.quarerix.summit.emoji.TextEmojiEditDialogFragment;

/**
 * One listener class serves two buttons. kind 0 closes the fragment, and any
 * other kind opens a TextEmojiEditDialogFragment.
 */
public final class EmojiPopupClickListener implements View.OnClickListener {
    public final int kind;
    public final EmojiPopupEditorDialogFragment fragment;

    public EmojiPopupClickListener(EmojiPopupEditorDialogFragment emojiPopupEditorDialogFragment, int i) {
        this.kind = i;
        this.fragment = emojiPopupEditorDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        EmojiPopupEditorDialogFragment emojiPopupEditorDialogFragment = this.fragment;
        switch (this.kind) {
            case 0:
                int companionValue = EmojiPopupEditorDialogFragment.COMPANION_VALUE;
                emojiPopupEditorDialogFragment.dismiss();
                break;

            default:
                int companionValue2 = EmojiPopupEditorDialogFragment.COMPANION_VALUE;
                // Showing through the popup's child fragment manager makes the new dialog a child
                // of the popup fragment, not of its activity.
                androidx.fragment.app.FragmentManager fragmentManager = emojiPopupEditorDialogFragment.getChildFragmentManager();
                fragmentManager.getClass();
                TextEmojiEditDialogFragment dialog = new TextEmojiEditDialogFragment();
                new TextEmojiEditDialogFragmentArgs("", 0L);
                Bundle bundle = new Bundle();
                bundle.putString("text_emoji", "");
                bundle.putLong("id", 0L);
                dialog.setArguments(bundle);
                // This tag lets the dialog be found again later through the same child fragment
                // manager.
                dialog.show(fragmentManager, "TextEmojiEditDialogFragment");
                break;
        }
    }
}
