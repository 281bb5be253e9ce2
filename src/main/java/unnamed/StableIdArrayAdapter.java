/*
 * ArrayAdapter that reports each row's position as its id and declares those ids stable to the
 * list view.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;

public final class StableIdArrayAdapter extends ArrayAdapter {
    public StableIdArrayAdapter(Context context, int resource, int textViewResourceId, Object[] objects) {
        super(context, resource, textViewResourceId, objects);
    }

    public final long getItemId(int i) {
        return i;
    }

    public final boolean hasStableIds() {
        return true;
    }
}
