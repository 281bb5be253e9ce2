/*
 * Binds one link-editor row to one URI component each time it is invoked with the component, the
 * row and its view holder; the type given to the constructor decides which component kind is
 * expected. Types 0, 1 and 2 and the default case bind a SingleValueRow for authority, fragment,
 * path and scheme, while type 3 binds a KeyValueRow for a query parameter. Each case sets the row
 * title, gives the title a click listener that carries the row and component, and binds the row's
 * text inputs to the component's current values with callbacks that report edits to the shared
 * LinkEditorViewModel. The view holder is only null-checked, never used.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.Unit;

import com.quarerix.summit.linkEditor.LinkEditorViewModel;

public final class LinkEditorBinder implements Function3 {
    public final LinkEditorViewModel editor;

    /**
     * type is fixed per instance; if the objects passed to invoke do not match the kind it
     * selects, the casts fail with ClassCastException.
     */
    public LinkEditorBinder(LinkEditorViewModel editor, int type) {
        this.type = type;
        this.editor = editor;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Any type other than 0 to 3 falls through to the scheme case.
        int i = this.type;
        Unit unit = Unit.INSTANCE;
        LinkEditorViewModel editor = this.editor;
        switch (i) {
            case 0:
                UriAuthority uriAuthority = (UriAuthority) obj;
                SingleValueRow row = (SingleValueRow) obj2;
                RecyclerView.ViewHolder clickableViewHolder = (RecyclerView.ViewHolder) obj3;
                // The getClass calls throw NullPointerException on a null argument before any view
                // is touched.
                uriAuthority.getClass();
                row.getClass();
                clickableViewHolder.getClass();
                row.title.setText("authority");
                // Each case passes RowClickListener a different first argument (6, 5, 8, 7, 4)
                // together with its row and component.
                row.title.setOnClickListener(new RowClickListener(6, row, uriAuthority));
                // The byte tag given to LinkEditorTextConsumer differs per component (2 authority,
                // 1 fragment, 0 path, 3 scheme), so one consumer class can tell the components
                // apart.
                TextInputUtils.bindText(row.valueInput, uriAuthority.value, new LinkEditorTextConsumer(editor, uriAuthority, (byte) 2));
                break;
            case 1:
                UriFragment uriFragment = (UriFragment) obj;
                SingleValueRow row2 = (SingleValueRow) obj2;
                RecyclerView.ViewHolder clickableViewHolder2 = (RecyclerView.ViewHolder) obj3;
                uriFragment.getClass();
                row2.getClass();
                clickableViewHolder2.getClass();
                row2.title.setText("fragment");
                row2.title.setOnClickListener(new RowClickListener(5, row2, uriFragment));
                TextInputUtils.bindText(row2.valueInput, uriFragment.value, new LinkEditorTextConsumer(editor, uriFragment, (byte) 1));
                break;
            case 2:
                UriPath uriPath = (UriPath) obj;
                SingleValueRow row3 = (SingleValueRow) obj2;
                RecyclerView.ViewHolder clickableViewHolder3 = (RecyclerView.ViewHolder) obj3;
                uriPath.getClass();
                row3.getClass();
                clickableViewHolder3.getClass();
                row3.title.setText("path");
                row3.title.setOnClickListener(new RowClickListener(8, row3, uriPath));
                TextInputUtils.bindText(row3.valueInput, uriPath.value, new LinkEditorTextConsumer(editor, uriPath, (byte) 0));
                break;
            case 3:
                QueryParam queryParam = (QueryParam) obj;
                KeyValueRow keyValueRow = (KeyValueRow) obj2;
                RecyclerView.ViewHolder clickableViewHolder4 = (RecyclerView.ViewHolder) obj3;
                queryParam.getClass();
                keyValueRow.getClass();
                clickableViewHolder4.getClass();
                keyValueRow.title.setText("query param");
                keyValueRow.title.setOnClickListener(new RowClickListener(7, keyValueRow, queryParam));
                // Key and value inputs share one queryParam but get separate callbacks tagged 0
                // and 1, so the callback can tell which of the two inputs was edited.
                TextInputUtils.bindText(keyValueRow.keyInput, queryParam.key, new LinkEditorCallback(editor, queryParam, (byte) 0));
                TextInputUtils.bindText(keyValueRow.valueInput, queryParam.value, new LinkEditorCallback(editor, queryParam, (byte) 1));
                break;
            default:
                UriScheme uriScheme = (UriScheme) obj;
                SingleValueRow row4 = (SingleValueRow) obj2;
                RecyclerView.ViewHolder clickableViewHolder5 = (RecyclerView.ViewHolder) obj3;
                uriScheme.getClass();
                row4.getClass();
                clickableViewHolder5.getClass();
                row4.title.setText("scheme");
                row4.title.setOnClickListener(new RowClickListener(4, row4, uriScheme));
                TextInputUtils.bindText(row4.valueInput, uriScheme.value, new LinkEditorTextConsumer(editor, uriScheme, (byte) 3));
                break;
        }
        // Returns Unit because Function3 needs a result; all the binding work is done by side
        // effect.
        return unit;
    }
    public final int type;
}
