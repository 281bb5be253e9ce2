/*
 * Selector node that matches an element by its position among its siblings. Mode 0 needs an equal
 * index, mode 1 a greater one, and any other mode a smaller one. toString rebuilds the matching
 * pseudo-selector text.
 */
package unnamed;

public final class IndexFilter extends TypeNode {
    public final int comparisonMode;
    public final int index;

    public IndexFilter(int index, int comparisonMode) {
        this.comparisonMode = comparisonMode;
        this.index = index;
    }

    @Override // unnamed.TypeNode
    public final boolean matches(HtmlElement attribute, HtmlElement lValue) {
        int mode = this.comparisonMode;
        int index = this.index;
        switch (mode) {
            case 0:
                if (lValue.siblingIndex() == index) {
                    return true;
                }
                return false;
            case 1:
                if (lValue.siblingIndex() > index) {
                    return true;
                }
                return false;
            default:
                // The less-than mode also rejects the case where both arguments are the same
                // element. For example, with index 3 a distinct element at sibling index 2
                // matches, but one at 3 does not.
                if (!attribute.equals(lValue) && lValue.siblingIndex() < index) {
                    return true;
                }
                return false;
        }
    }

    @Override // java.lang.Object
    public final String toString() {
        int mode = this.comparisonMode;
        // Picks the prefix by mode; for example, mode 1 with index 2 yields the parts ":gt(", 2
        // and ")".
        return HashUtils.concat(mode != 0 ? mode != 1 ? ":lt(" : ":gt(" : ":eq(", this.index, ")");
    }
}
