package unnamed;

import com.quarerix.summit.linkEditor.LinkEditorController;

/**
 * Turns incoming text into one of four LinkEditorController actions, chosen by a byte tag,
 * dispatches it and returns qk6.a.
 */
public final class LinkEditorTextConsumer implements z62 {
    public final byte id;
    public final LinkEditorController editor;

    public LinkEditorTextConsumer(LinkEditorController editor, FragmentKey fragmentKey, byte b) {
        this.id = b;
        this.editor = editor;
    }

    @Override
    public final Object b(Object obj) {
        byte b = this.id;
        qk6 unit = qk6.a;
        LinkEditorController editor = this.editor;
        String text = (String) obj;
        // Tag 0 wraps the text in pb3, 1 in rb3, 2 in ob3 and any other value in nb3; obj must be
        // a String or the cast throws.
        switch (b) {
            case 0:
                editor.dispatch(new pb3(text));
                return unit;
            case 1:
                editor.dispatch(new rb3(text));
                return unit;
            case 2:
                editor.dispatch(new ob3(text));
                return unit;
            default:
                editor.dispatch(new nb3(text));
                return unit;
        }
    }
}
