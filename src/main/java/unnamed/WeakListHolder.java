/*
 * Holds an ArrayList only through a weak reference, so keeping this object does not stop the list
 * from being garbage collected.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class WeakListHolder {
    public final WeakReference listRef;

    public WeakListHolder(ArrayList list) {
        listRef = new WeakReference(list);
    }

}
