/*
 * Value holder for a non-null list of column names. Equality and the hash come from the list, and
 * it prints as RowHeaderItem(columnNames=...).
 */
package unnamed;

import java.util.List;

public final class RowHeaderItem implements RowHeader {
    public final List columnNames;

    public RowHeaderItem(List columnNames) {
        // getClass throws NullPointerException on a null list, so columnNames is never null and
        // hashCode can call it directly.
        columnNames.getClass();
        this.columnNames = columnNames;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RowHeaderItem)) {
            return false;
        }
        RowHeaderItem header = (RowHeaderItem) obj;
        return Equality.areEqual(this.columnNames, header.columnNames);
    }

    @Override
    public final int hashCode() {
        return this.columnNames.hashCode();
    }

    @Override
    public final String toString() {
        return ListUtil.format("RowHeaderItem(columnNames=", ")", this.columnNames);
    }
}
