/*
 * Callback that takes a String and writes it into the editor's state as a copy of linkState. Mode
 * 0 puts the text in the first replaced slot of copy and any other mode puts it in the second. The
 * call always returns Unit.INSTANCE.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.quarerix.summit.linkEditor.LinkEditorViewModel;

public final class LinkEditorCallback implements Function1 {
    public final byte mode;
    public final LinkEditorViewModel editor;
    public final QueryParam linkState;

    public LinkEditorCallback(LinkEditorViewModel editor, QueryParam linkState, byte mode) {
        this.mode = mode;
        this.editor = editor;
        this.linkState = linkState;
    }

    @Override
    public final Object invoke(Object value) {
        byte mode = this.mode;
        Unit result = Unit.INSTANCE;
        QueryParam linkState = this.linkState;
        LinkEditorViewModel editor = this.editor;
        String text = (String) value;
        if (mode != 0) {
            // A null text throws NullPointerException before any state update, in either mode.
            text.getClass();
            editor.updateState(QueryParam.copy(linkState, null, text, 3));
        } else {
            text.getClass();
            editor.updateState(QueryParam.copy(linkState, text, null, 5));
        }

        return result;
    }
}
