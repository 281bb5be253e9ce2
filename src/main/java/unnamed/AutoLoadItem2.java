/*
 * Immutable value pairing an item id with the page number to load. getId returns only the id,
 * while equals and hashCode use both fields, so two items with the same id but different pages
 * count as distinct keys even though they report the same getId.
 */
package unnamed;

public final class AutoLoadItem2 implements IdentifiableItem {
    public final long itemId;
    public final int pageToLoad;

    public AutoLoadItem2(long itemId, int pageToLoad) {
        this.itemId = itemId;
        this.pageToLoad = pageToLoad;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else {
            if (!(object instanceof AutoLoadItem2)) {
                return false;
            } else {
                AutoLoadItem2 other = (AutoLoadItem2) object;
                if (this.itemId != other.itemId) {
                    return false;
                } else if (this.pageToLoad != other.pageToLoad) {
                    return false;
                } else {
                    return true;
                }
            }
        }
    }

    @Override
    public final long getId() {
        return this.itemId;
    }

    @Override
    public final int hashCode() {
        // The long id is folded to 32 bits by XOR of its high and low halves, as Long.hashCode
        // does, then mixed with pageToLoad; for id 5 and page 2 this gives 5 * 31 + 2 = 157.
        return (((int) (this.itemId ^ this.itemId >>> 32)) * 31 + this.pageToLoad);
    }

    @Override
    public final String toString() {
        return "AutoLoadItem(id=" + this.itemId + ", pageToLoad=" + this.pageToLoad + ")";
    }
}
