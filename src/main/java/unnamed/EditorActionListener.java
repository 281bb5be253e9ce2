/*
 * Handles a click on an editor button in one of two ways, chosen by kind, which the constructors
 * set from their argument order alone. Kind 0 rewrites the current selection with alternating
 * letter case, and any other kind inserts a fixed store-link line. Both paths pass the new text to
 * EditTextHelper.insertText on the same stored EditText.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.quarerix.summit.fdroid.R;

import java.util.Locale;

public final class EditorActionListener implements View.OnClickListener {
   /**
    * Fixed by the constructor used: 0 picks the case-alternating branch, and anything else falls
    * to the link-inserting default.
    */
   public final int kind;
   public final EditText editText;

   /**
    * Putting the helper first gives kind 1, the link-inserting action; only the EditText is
    * stored.
    */
   public EditorActionListener(EditTextHelper helper, EditText editText) {
      kind = 1;
      this.editText = editText;
   }

   @Override
   public final void onClick(View view) {
      int kind = this.kind;
      EditText editText = this.editText;
      switch (kind) {
         case 0:
            {
               // A selection made backwards starts after its end.
               int selectionStart = Math.min(editText.getSelectionStart(), editText.getSelectionEnd());
               int endIdx = Math.max(editText.getSelectionStart(), editText.getSelectionEnd());
               // With no selection, start equals end, so the substring is empty and the toast
               // branch below runs.
               String text = editText.getText().toString().substring(selectionStart, endIdx);
               int length = text.length();
               int index = 0;
               // An empty selection only shows a short toast and leaves the text untouched.
               if (length == 0) {
                  Toast.makeText(editText.getContext(), R.string.no_text_selected, 0).show();
               } else {
                  // Alternates the case of every cased letter, starting with upper case
                  StringBuilder result = new StringBuilder();
                  // Lowercasing first means letters on odd turns only need copying, while letters
                  // on even turns are raised back to upper case.
                  String lowerCase = text.toLowerCase(Locale.ROOT);
                  int i = 0;
                  for (; index < lowerCase.length(); index++) {
                     char charAt = lowerCase.charAt(index);
                     String single = String.valueOf(charAt);
                     Locale locale = Locale.ROOT;
                     String upper = single.toUpperCase(locale);
                     // A character whose upper-case form equals itself, such as a digit, space or
                     // punctuation mark, is copied as is and does not advance i, so only letters
                     // count toward the alternation. For example, "ab c" becomes "Ab C".
                     if (upper.equals(String.valueOf(charAt))) {
                        result.append(charAt);
                     } else {
                        if (i % 2 == 0) {
                           String letter = String.valueOf(charAt);
                           String upperLetter = letter.toUpperCase(locale);
                           result.append(upperLetter);
                        } else {
                           result.append(charAt);
                        }
                        // Counts only cased letters, so the next letter gets the other case.
                        i++;
                     }
                  }
                  EditTextHelper.insertText(editText, result.toString());
               }
               return;
            }
         default:
            // Reached for kind 1 from the helper-first constructor.
            EditTextHelper.insertText(editText, "Play store link: [Summit for Lemmy](https://play.google.com/store/apps/details?id=com.example.reader)");
            return;
      }
   }

   /**
    * Putting the EditText first gives kind 0, the case-alternating action.
    */
   public EditorActionListener(EditText editText, EditTextHelper helper) {
      kind = 0;
      this.editText = editText;
   }
}
