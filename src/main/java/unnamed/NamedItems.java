/*
 * Pairs a name with the ArrayList passed in, kept as that same list object.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class NamedItems {
    public final List items;
    public final String name;

    public NamedItems(String name, ArrayList items) {
        this.name = name;
        this.items = items;
    }
}
