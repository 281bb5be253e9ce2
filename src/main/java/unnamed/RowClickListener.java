package unnamed;

import android.view.View;
import android.widget.EditText;

/**
 * A tap on a link editor row's title: its field takes the focus with all its text selected, so the
 * part can be typed anew. Kinds 4 (scheme), 5 (fragment), 6 (authority) and 8 (path) are rows with
 * one value; kind 7 is a query parameter row, whose key field is taken.
 */
public final class RowClickListener implements View.OnClickListener {
    public final int kind;
    public final Object row;
    public final Object part;

    public RowClickListener(int kind, Object row, Object part) {
        this.kind = kind;
        this.row = row;
        this.part = part;
    }

    @Override
    public final void onClick(View view) {
        EditText input;
        if (kind == 7) {
            input = ((KeyValueRow) row).keyInput;
        } else {
            input = ((SingleValueRow) row).valueInput;
        }
        input.requestFocus();
        input.selectAll();
    }
}
