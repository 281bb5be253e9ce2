/*
 * Passes names, set and list straight to StringSetBase and adds nothing else.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Set;

public final class StringSetCollection extends StringSetBase {
    public StringSetCollection(String[] names, Set set, ArrayList list) {
        super(names, set, list);
    }
}
