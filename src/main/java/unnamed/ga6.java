/*
 * Inserts received clip content into an AppCompatEditText as text. a returns the content untouched
 * when info.d() is 2. Otherwise it writes the text of every item into the editable and returns
 * null.
 */
package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.Objects;

public final class ga6 {
    public static yo0 a(AppCompatEditText editText, yo0 contentInfo) {
        if (Log.isLoggable("ReceiveContent", 3)) {
            Objects.toString(contentInfo);
        }
        xo0 info = contentInfo.a;
        if (info.d() == 2) {
            return contentInfo;
        }
        ClipData clip = info.c();
        int source = info.b();
        Editable editable = (Editable) editText.getText();
        Context context = editText.getContext();
        boolean inserted = false;
        for (int i = 0; i < clip.getItemCount(); i++) {
            ClipData.Item item = clip.getItemAt(i);
            CharSequence textLabel;
            // When bit 1 of the source flags is set, each item is coerced to plain text and any
            // Spanned result loses its styling. Otherwise the styled text is kept.
            if ((source & 1) != 0) {
                textLabel = item.coerceToText(context);
                if (textLabel instanceof Spanned) {
                    textLabel = textLabel.toString();
                }
            } else {
                textLabel = item.coerceToStyledText(context);
            }
            // Items that coerce to null are skipped and do not count as inserted.
            if (textLabel != null) {
                // Items after the first are inserted at the cursor, with a newline before each
                // one.
                if (inserted) {
                    editable.insert(Selection.getSelectionEnd(editable), "\n");
                    editable.insert(Selection.getSelectionEnd(editable), textLabel);
                } else {
                    int selectionStart = Selection.getSelectionStart(editable);
                    int selectionEnd = Selection.getSelectionEnd(editable);
                    // The first item replaces the current selection. Start and end are ordered and
                    // clamped at 0, because the selection may be reversed or missing, in which
                    // case the Selection getters return -1.
                    int min = Math.max(0, Math.min(selectionStart, selectionEnd));
                    int max = Math.max(0, Math.max(selectionStart, selectionEnd));
                    // The cursor is moved to the end of the selection before replace, so it lands
                    // after the inserted text.
                    Selection.setSelection(editable, max);
                    editable.replace(min, max, textLabel);
                    inserted = true;
                }
            }
        }
        return null;
    }
}
