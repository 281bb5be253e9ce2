/*
 * Click handler that adds a Markdown prefix to the line range given by
 * EditTextHelper.getLineRange. Kind 0 adds a quote marker, kind 1 a bullet, and any other kind a
 * numbered-list marker.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public final class MarkdownPrefixListener implements View.OnClickListener {

  public final byte kind;
  public final EditText editText;
  public final TextView textView;

  /**
   * The helper argument is not stored; only static EditTextHelper methods are used.
   */
  public MarkdownPrefixListener(EditTextHelper helper, EditText editText, TextView textView, byte kind) {
    this.kind = kind;
    this.editText = editText;
    this.textView = textView;
  }

  @Override
  public final void onClick(View p0) {
    TextView textView = this.textView;
    EditText editText = this.editText;
    switch(kind) {
      case 0:
        EditTextHelper.insertLinePrefix(editText, EditTextHelper.getLineRange(textView, editText), "> ");
        break;
      case 1:
        EditTextHelper.insertLinePrefix(editText, EditTextHelper.getLineRange(textView, editText), "* ");
        break;
      // Every line gets the literal "1. " marker, not increasing numbers.
      default:
        EditTextHelper.insertLinePrefix(editText, EditTextHelper.getLineRange(textView, editText), "1. ");
        break;
    }
  }
}
