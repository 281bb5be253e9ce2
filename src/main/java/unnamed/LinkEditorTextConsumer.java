package unnamed;

import com.quarerix.summit.linkEditor.LinkEditorAction;
import com.quarerix.summit.linkEditor.LinkEditorViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Turns incoming text into one of four LinkEditorController actions, chosen by a byte tag,
 * dispatches it and returns Unit.
 */
public final class LinkEditorTextConsumer implements Function1 {
    public final byte id;
    public final LinkEditorViewModel editor;

    public LinkEditorTextConsumer(LinkEditorViewModel editor, UriPart fragmentKey, byte b) {
        this.id = b;
        this.editor = editor;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.id;
        Unit unit = Unit.INSTANCE;
        LinkEditorViewModel editor = this.editor;
        String text = (String) obj;
        // Tag 0 sets the path, 1 the fragment, 2 the authority and any other value the scheme; obj must be
        // a String or the cast throws.
        switch (b) {
            case 0:
                editor.dispatch(new LinkEditorAction.SetPath(text));
                return unit;
            case 1:
                editor.dispatch(new LinkEditorAction.SetFragment(text));
                return unit;
            case 2:
                editor.dispatch(new LinkEditorAction.SetAuthority(text));
                return unit;
            default:
                editor.dispatch(new LinkEditorAction.SetScheme(text));
                return unit;
        }
    }
}
