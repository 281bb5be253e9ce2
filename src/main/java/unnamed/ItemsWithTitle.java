/*
 * Pairs a list of items with a title. The items must be non-null, while the title is not checked
 * and may be null.
 */
package unnamed;

import java.util.List;

public final class ItemsWithTitle {
    public final List items;
    public final String title;

    public ItemsWithTitle(String title, List items) {
        items.getClass();
        this.items = items;
        this.title = title;
    }
}
