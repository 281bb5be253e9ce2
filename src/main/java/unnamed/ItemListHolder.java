/*
 * Wraps a list of items; EMPTY is one shared instance holding Kotlin's empty list.
 */
package unnamed;

import java.util.List;

import kotlin.collections.EmptyList;

public final class ItemListHolder {
    public static final ItemListHolder EMPTY = new ItemListHolder(EmptyList.INSTANCE);
    public final List items;

    public ItemListHolder(List list) {
        this.items = list;
    }
}
