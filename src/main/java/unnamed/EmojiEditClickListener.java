package unnamed;

import android.view.View;

import com.quarerix.summit.emoji.TextEmojiEditDialogFragment;

import kotlin.Pair;

/**
 * action 0 sends a positive result; any other value sends a negative one. Both then call O0(false,
 * false).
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
                int positiveStable = TextEmojiEditDialogFragment.STABLE;
                // The Result carries the dialog's id and the current text. String.valueOf turns a
                // null text into "null".
                TextEmojiEditDialogFragment.Result result = new TextEmojiEditDialogFragment.Result(((TextEmojiEditDialogFragmentArgs) textEmojiEditDialogFragment.args.getValue()).id, String.valueOf(binding.editText.getText()), true);
                // The receiver must listen on "TextEmojiEditDialogFragment_req" and read the
                // "result" key.
                StreamUtils.setFragmentResult(BundleUtils.bundleOf(new Pair("result", result)), textEmojiEditDialogFragment, "TextEmojiEditDialogFragment_req");
                textEmojiEditDialogFragment.O0(false, false);
                return;
            default:
                int negativeStable = TextEmojiEditDialogFragment.STABLE;
                // This Result matches the positive one except for its false flag.
                TextEmojiEditDialogFragment.Result negativeResult = new TextEmojiEditDialogFragment.Result(((TextEmojiEditDialogFragmentArgs) textEmojiEditDialogFragment.args.getValue()).id, String.valueOf(binding.editText.getText()), false);
                StreamUtils.setFragmentResult(BundleUtils.bundleOf(new Pair("result", negativeResult)), textEmojiEditDialogFragment, "TextEmojiEditDialogFragment_req");
                textEmojiEditDialogFragment.O0(false, false);
                return;
        }
    }
}
