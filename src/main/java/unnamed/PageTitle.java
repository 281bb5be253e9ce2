/*
 * Value object that names a page by its index. equals and hashCode both use only pageIndex, so two
 * titles with the same index are interchangeable as map or set keys.
 */
package unnamed;

public final class PageTitle implements ObservableMarker {
    public final int pageIndex;

    public PageTitle(final int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PageTitle)) {
            return false;
        } else {
            PageTitle otherTitle = (PageTitle)other;
            return this.pageIndex == otherTitle.pageIndex;
        }
    }

    public final int hashCode() {
        // The index itself is the hash, which stays consistent with equals.
        return this.pageIndex;
    }

    public final String toString() {
        return HashUtils.formatIntField("PageTitle(pageIndex=", this.pageIndex, ")");
    }
}
