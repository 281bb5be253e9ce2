/*
 * Row value that carries only a refreshing flag, with value-based equality, so two items with the
 * same flag compare equal.
 */
package unnamed;

public final class ListItem implements RowItem {
    public final boolean isRefreshing;

    public ListItem(boolean isRefreshing) {
        this.isRefreshing = isRefreshing;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof ListItem)) {
                return false;
            } else {
                ListItem that = (ListItem) other;
                return this.isRefreshing == that.isRefreshing;
            }
        } else return true;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false, which keeps
        // hashing consistent with equals.
        if (isRefreshing) {
            return 1231;
        }
        return 1237;
    }

    @Override
    public final String toString() {
        return StringHelpers.surroundBoolean("SubscriptionHeaderItem(isRefreshing=", ")", isRefreshing);
    }
}
