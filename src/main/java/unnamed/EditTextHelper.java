package unnamed;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import kotlin.ranges.IntRange;

/**
 * The formatting toolbar above an editor's text field: one view per action (a view is null when
 * the toolbar settings leave its button out). attach() ties the buttons to a text field. The
 * Markdown edits (bold, italic, strikethrough, spoiler, quote, lists, sarcasm, app link) are done
 * here on the field's selection; preview, drafts, link, image and settings run the actions the
 * editor passes in; the text emojis button goes through the callbacks.
 */
public final class EditTextHelper {
    public final View previewView;
    public final View draftsView;
    public final View textEmojisView;
    public final View spoilerView;
    public final View boldView;
    public final View italicView;
    public final View strikethroughView;
    public final View quoteView;
    public final View linkView;
    public final View bulletedListView;
    public final View numberedListView;
    public final View sarcasmView;
    public final View imageView;
    public final View linkAppView;
    public final View settingsView;
    public final TextFormatToolbarCallbacks callbacks;

    public EditTextHelper(View previewView, View draftsView, View textEmojisView, View spoilerView, View boldView, View italicView, View strikethroughView, View quoteView, View linkView, View bulletedListView, View numberedListView, View sarcasmView, View imageView, View linkAppView, View settingsView, TextFormatToolbarCallbacks callbacks) {
        this.previewView = previewView;
        this.draftsView = draftsView;
        this.textEmojisView = textEmojisView;
        this.spoilerView = spoilerView;
        this.boldView = boldView;
        this.italicView = italicView;
        this.strikethroughView = strikethroughView;
        this.quoteView = quoteView;
        this.linkView = linkView;
        this.bulletedListView = bulletedListView;
        this.numberedListView = numberedListView;
        this.sarcasmView = sarcasmView;
        this.imageView = imageView;
        this.linkAppView = linkAppView;
        this.settingsView = settingsView;
        this.callbacks = callbacks;
    }

    /**
     * Ties the buttons to editText. textView is the view whose selection marks the lines of the
     * quote and list buttons (null: editText itself). An editor that has no action for image,
     * link, preview, drafts or settings passes null, and that button is hidden.
     */
    public final void attach(EditText editText, TextView textView, LifecycleOwner lifecycleOwner, FragmentManager fragmentManager, ValueSupplier onImage, ValueSupplier onLink, ValueSupplier onPreview, ValueSupplier onDrafts, ValueSupplier onSettings) {
        TextView lineSource = textView != null ? textView : editText;
        setAction(this.imageView, onImage);
        setAction(this.linkView, onLink);
        setAction(this.previewView, onPreview);
        setAction(this.draftsView, onDrafts);
        setAction(this.settingsView, onSettings);
        setListener(this.italicView, new MarkdownFormatClickListener(this, editText, 0));
        setListener(this.strikethroughView, new MarkdownFormatClickListener(this, editText, 1));
        setListener(this.spoilerView, new MarkdownFormatClickListener(this, editText, 2));
        setListener(this.boldView, new MarkdownFormatClickListener(this, editText, 3));
        setListener(this.quoteView, new MarkdownPrefixListener(this, editText, lineSource, (byte) 0));
        setListener(this.bulletedListView, new MarkdownPrefixListener(this, editText, lineSource, (byte) 1));
        setListener(this.numberedListView, new MarkdownPrefixListener(this, editText, lineSource, (byte) 2));
        setListener(this.sarcasmView, new EditorActionListener(editText, this));
        setListener(this.linkAppView, new EditorActionListener(this, editText));
        final TextFormatToolbarCallbacks callbacks = this.callbacks;
        if (this.textEmojisView != null) {
            if (callbacks == null) {
                this.textEmojisView.setVisibility(View.GONE);
            } else {
                this.textEmojisView.setOnClickListener(v -> callbacks.showTextEmojis(v, editText, lifecycleOwner, fragmentManager));
            }
        }
    }

    private static void setListener(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    private static void setAction(View view, ValueSupplier action) {
        if (view == null) {
            return;
        }
        if (action == null) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setOnClickListener(v -> action.get());
    }

    /**
     * Puts prefix before and suffix after the selected text and keeps that text selected. With
     * nothing selected both are put at the cursor and the cursor goes between them.
     */
    public static void wrapSelection(EditTextHelper owner, EditText editText, String prefix, String suffix) {
        Editable text = editText.getText();
        if (text == null) {
            return;
        }
        int start = Math.max(0, Math.min(editText.getSelectionStart(), editText.getSelectionEnd()));
        int end = Math.max(0, Math.max(editText.getSelectionStart(), editText.getSelectionEnd()));
        text.insert(end, suffix);
        text.insert(start, prefix);
        editText.setSelection(start + prefix.length(), end + prefix.length());
    }

    /** Puts text in place of the selection (or at the cursor) and moves the cursor after it. */
    public static void insertText(EditText editText, String text) {
        Editable editable = editText.getText();
        if (editable == null) {
            return;
        }
        int start = Math.max(0, Math.min(editText.getSelectionStart(), editText.getSelectionEnd()));
        int end = Math.max(0, Math.max(editText.getSelectionStart(), editText.getSelectionEnd()));
        editable.replace(start, end, text);
        editText.setSelection(start + text.length());
    }

    /**
     * The lines the selection of textView touches, as the offset of the first line's start and of
     * the last line's end in editText's text.
     */
    public static IntRange getLineRange(TextView textView, EditText editText) {
        CharSequence text = editText.getText();
        if (text == null) {
            text = "";
        }
        int selectionStart = Math.max(0, Math.min(textView.getSelectionStart(), textView.getSelectionEnd()));
        int selectionEnd = Math.max(0, Math.max(textView.getSelectionStart(), textView.getSelectionEnd()));
        selectionStart = Math.min(selectionStart, text.length());
        selectionEnd = Math.min(selectionEnd, text.length());
        int lineStart = selectionStart;
        while (lineStart > 0 && text.charAt(lineStart - 1) != '\n') {
            lineStart--;
        }
        int lineEnd = selectionEnd;
        while (lineEnd < text.length() && text.charAt(lineEnd) != '\n') {
            lineEnd++;
        }
        return new IntRange(lineStart, lineEnd);
    }

    /**
     * Puts prefix at the start of every line of lines (a range from getLineRange) and selects
     * those lines with their new prefixes. With nothing selected the cursor stays where it was in
     * the text.
     */
    public static void insertLinePrefix(EditText editText, IntRange lines, String prefix) {
        Editable text = editText.getText();
        if (text == null) {
            return;
        }
        int start = lines.getFirst();
        int end = lines.getLast();
        boolean selected = editText.getSelectionStart() != editText.getSelectionEnd();
        // From the last line back, so the offsets of the lines before stay valid.
        int lineStart = end;
        while (lineStart > start && text.charAt(lineStart - 1) != '\n') {
            lineStart--;
        }
        int added = 0;
        while (true) {
            text.insert(lineStart, prefix);
            added += prefix.length();
            if (lineStart <= start) {
                break;
            }
            lineStart--;
            while (lineStart > start && text.charAt(lineStart - 1) != '\n') {
                lineStart--;
            }
        }
        if (selected) {
            editText.setSelection(start, end + added);
        }
    }
}
