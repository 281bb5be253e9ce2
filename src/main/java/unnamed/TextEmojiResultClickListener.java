/*
 * Click handler that sends the text in the edit field back as a fragment result, then calls
 * fragment.M0(false, false). Both branches read the text, pair it with the id from the fragment's
 * current state in a TextEmojiEditDialogFragment.Result, and post it under the key "result" with
 * request key "TextEmojiEditDialogFragment_req". The only difference is the boolean passed to
 * Result: true for mode 0 and false for any other mode.
 */
package unnamed;

import android.view.View;

import com.quarerix.summit.emoji.TextEmojiEditDialogFragment;

import kotlin.Pair;

public final class TextEmojiResultClickListener implements View.OnClickListener {
    public final byte mode;

    public TextEmojiResultClickListener(TextEmojiEditDialogFragment fragment, TextEmojiEditDialogBinding binding, byte mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.binding = binding;
    }

    public final TextEmojiEditDialogFragment fragment;

    public final TextEmojiEditDialogBinding binding;

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                int requestId = TextEmojiEditDialogFragment.requestId;
                TextEmojiEditDialogFragment fragment = this.fragment;
                TextEmojiEditDialogBinding binding = this.binding;
                String text = String.valueOf(binding.editText.getText());
                // The state value is cast to TextEmojiEditState and its id is read at once, so the
                // click throws a NullPointerException if the state holds no value.
                FragmentResultUtils.setResult(PairUtils.bundleOf(new Pair<>("result", new TextEmojiEditDialogFragment.Result(((TextEmojiEditState) fragment.state.getValue()).id, text, true))), fragment, "TextEmojiEditDialogFragment_req");
                fragment.M0(false, false);
                return;
            default:
                int requestId2 = TextEmojiEditDialogFragment.requestId;
                TextEmojiEditDialogFragment fragment2 = this.fragment;
                TextEmojiEditDialogBinding binding2 = this.binding;
                String text2 = String.valueOf(binding2.editText.getText());
                FragmentResultUtils.setResult(PairUtils.bundleOf(new Pair<>("result", new TextEmojiEditDialogFragment.Result(((TextEmojiEditState) fragment2.state.getValue()).id, text2, false))), fragment2, "TextEmojiEditDialogFragment_req");
                fragment2.M0(false, false);
                return;
        }
    }
}
