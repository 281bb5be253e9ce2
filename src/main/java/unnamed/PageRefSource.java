/*
 * PageSource that null-checks an optional PageRef at construction and keeps nothing from it.
 */
package unnamed;

import com.quarerix.summit.lemmy.PageRef;

public final class PageRefSource implements PageSource {
    public PageRefSource(PageRef pageRef) {
        pageRef.getClass();
    }

    public PageRefSource() {
    }
}
