/*
 * Holds a list of items behind a final reference; the reference cannot change, but the list can
 * still be modified.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemList {
    public final ArrayList items;

    public ItemList(ArrayList arrayList) {
        this.items = arrayList;
    }
}
