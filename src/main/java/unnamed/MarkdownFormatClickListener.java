/*
 * Click listener that wraps the text field's selection in Markdown markers chosen by mode,
 * delegating the edit to EditTextHelper.wrapSelection.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

public final class MarkdownFormatClickListener implements View.OnClickListener {

    /**
     * 0 is italic with single asterisks, 1 is strikethrough, 2 is a spoiler block, and any other
     * value is bold.
     */
    public final int mode;

    public final EditTextHelper owner;

    public final EditText textField;

    public MarkdownFormatClickListener(EditTextHelper textEditorHelper, EditText editText, int i) {
        this.mode = i;
        this.owner = textEditorHelper;
        this.textField = editText;
    }

    @Override
    public final void onClick(View it) {
        switch (this.mode) {
            case 0:
                EditTextHelper.wrapSelection(owner, textField, "*", "*");
                return;
            case 1:
                EditTextHelper.wrapSelection(owner, textField, "~~", "~~");
                return;
            case 2:
                // The prefix ends and the suffix begins with a newline, so the spoiler markers sit
                // on their own lines around the selection.
                EditTextHelper.wrapSelection(owner, textField, "::: spoiler spoiler\n", "\n:::");
                return;
            default:
                EditTextHelper.wrapSelection(owner, textField, "**", "**");
                return;
        }
    }
}
