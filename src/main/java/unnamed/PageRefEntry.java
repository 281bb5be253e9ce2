/*
 * Immutable PageEntry holding a label, a key and a PageRef, with no methods of its own.
 */
package unnamed;

import com.quarerix.summit.lemmy.PageRef;

public final class PageRefEntry implements PageEntry {
    public final String label;
    public final String key;
    public final PageRef pageRef;

    public PageRefEntry(String label, String key, PageRef pageRef) {
        this.label = label;
        this.key = key;
        this.pageRef = pageRef;
    }
}
