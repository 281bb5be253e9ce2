/*
 * Click listener for the emoji text edit dialog that reports the edited text back through the
 * Fragment Result API and then closes the dialog. Each click builds a
 * TextEmojiEditDialogFragment.Result from the id in the fragment's args, the current text of
 * binding.editText and a boolean flag. It publishes that result under request key
 * "TextEmojiEditDialogFragment_req" with bundle key "result", so a receiver must listen on that
 * request key.
 */
package unnamed;

import android.view.View;

import com.quarerix.summit.emoji.TextEmojiEditDialogFragment;

import kotlin.Pair;

/**
 * action 0 sends a positive result; any other value sends a negative one. Both then dismiss the
 * dialog.
 */
public final class EmojiEditClickListener implements View.OnClickListener {

    public final int action;
    public final TextEmojiEditDialogFragment fragment;
    public final TextEmojiEditBinding binding;

    public EmojiEditClickListener(TextEmojiEditDialogFragment textEmojiEditDialogFragment, TextEmojiEditBinding binding, int i) {
        this.action = i;
        this.fragment = textEmojiEditDialogFragment;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        TextEmojiEditBinding binding = this.binding;
        TextEmojiEditDialogFragment textEmojiEditDialogFragment = this.fragment;
        switch (action) {
            case 0:
                // String.valueOf turns a null getText() into the literal text "null" rather than
                // throwing.
                TextEmojiEditDialogFragment.Result result = new TextEmojiEditDialogFragment.Result(((TextEmojiEditDialogFragmentArgs) textEmojiEditDialogFragment.args.getValue()).id, String.valueOf(binding.editText.getText()), true);
                // The result is set before dismiss() because setFragmentResult goes through the
                // parent fragment manager, which is only available while the dialog is still
                // attached.
                androidx.fragment.app.FragmentKt.setFragmentResult(textEmojiEditDialogFragment, "TextEmojiEditDialogFragment_req", androidx.core.os.BundleKt.bundleOf(new Pair("result", result)));
                textEmojiEditDialogFragment.dismiss();
                return;
            default:
                TextEmojiEditDialogFragment.Result negativeResult = new TextEmojiEditDialogFragment.Result(((TextEmojiEditDialogFragmentArgs) textEmojiEditDialogFragment.args.getValue()).id, String.valueOf(binding.editText.getText()), false);
                androidx.fragment.app.FragmentKt.setFragmentResult(textEmojiEditDialogFragment, "TextEmojiEditDialogFragment_req", androidx.core.os.BundleKt.bundleOf(new Pair("result", negativeResult)));
                textEmojiEditDialogFragment.dismiss();
                return;
        }
    }
}
