/*
 * Placeholder list item for a page still being loaded, equal to another only when page indexes
 * match.
 */
package unnamed;

public final class LoadingItem implements PagedListItem {
    public final int pageIndex;

    public LoadingItem(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LoadingItem)) {
            return false;
        } else {
            LoadingItem item = (LoadingItem)other;
            return this.pageIndex == item.pageIndex;
        }
    }

    @Override
    public final int hashCode() {
        // The page index serves directly as the hash, so equal items always hash the same.
        return this.pageIndex;
    }

    @Override
    public final String toString() {
        return HashUtils.join("LoadingItem(pageIndex=", this.pageIndex, ")");
    }
}
