/*
 * Wraps one ToolbarOption as a ToolbarEntry, with equality, hashing and text form all taken from
 * that option alone.
 */
package unnamed;

public final class ToolbarItem implements ToolbarEntry {
    public final ToolbarOption option;

    public ToolbarItem(ToolbarOption option) {
        this.option = option;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ToolbarItem)) {
            return false;
        }
        final ToolbarItem other = (ToolbarItem) obj;
        if (!Equality.areEqual(this.option, other.option)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // option must be non-null, since its hashCode() is called directly. Equal options give
        // equal hashes, consistent with equals().
        return this.option.hashCode();
    }

    @Override
    public final String toString() {
        return "ToolbarItem(option=" + this.option + ")";
    }
}
