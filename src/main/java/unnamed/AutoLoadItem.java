/*
 * Value object that carries one page number. Equality and hash use only that number, so two items
 * for page 3 are equal and both hash to 3.
 */
package unnamed;

public final class AutoLoadItem implements ObservableMarker {
    public final int pageToLoad;

    public AutoLoadItem(int pageToLoad) {
        this.pageToLoad = pageToLoad;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AutoLoadItem)) {
            return false;
        }
        AutoLoadItem autoLoadItem = (AutoLoadItem) obj;
        return this.pageToLoad == autoLoadItem.pageToLoad;
    }

    @Override
    public final int hashCode() {
        // The page number itself serves as the hash, which keeps hashing consistent with equals.
        return this.pageToLoad;
    }

    @Override
    public final String toString() {
        return HashUtils.concat("AutoLoadItem(pageToLoad=", this.pageToLoad, ")");
    }
}
