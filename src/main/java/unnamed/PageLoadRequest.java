/*
 * Feed entry holding only the page number to load; equals and hashCode depend on that number
 * alone, so two requests for the same page compare equal.
 */
package unnamed;

public final class PageLoadRequest extends FeedItem {
    public final int pageToLoad;

    public PageLoadRequest(int pageToLoad) {
        this.pageToLoad = pageToLoad;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else {
            if (!(object instanceof PageLoadRequest)) {
                return false;
            } else {
                PageLoadRequest other = (PageLoadRequest) object;
                if (this.pageToLoad != other.pageToLoad) {
                    return false;
                } else {
                    return true;
                }
            }
        }
    }

    @Override
    public final int hashCode() {
        // The page number is its own hash, so page 3 hashes to 3.
        return this.pageToLoad;
    }

    @Override
    public final String toString() {
        return HashUtils.concat("AutoLoadItem(pageToLoad=", this.pageToLoad, ")");
    }
}
