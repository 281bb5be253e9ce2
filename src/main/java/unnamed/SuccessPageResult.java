/*
 * Result of a page that loaded: its index, its items and whether more pages follow. getError
 * always returns null and asSuccess returns this object, so callers can handle any PageResult the
 * same way. Equality and hash cover all three fields.
 */
package unnamed;

import java.util.List;

public final class SuccessPageResult implements PageResult {
    public final int pageIndex;
    public final List items;
    public final boolean hasMore;

    public SuccessPageResult(int pageIndex, List items, boolean hasMore) {
        this.pageIndex = pageIndex;
        this.items = items;
        this.hasMore = hasMore;
    }

    @Override
    public final int getPageIndex() {
        return this.pageIndex;
    }

    @Override
    public final Throwable getError() {
        return null;
    }

    @Override
    public final SuccessPageResult asSuccess() {
        return this;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SuccessPageResult)) {
            return false;
        }
        SuccessPageResult result = (SuccessPageResult) other;
        if (this.pageIndex != result.pageIndex) {
            return false;
        }
        if (!Equality.areEqual(this.items, result.items)) {
            return false;
        }
        return this.hasMore == result.hasMore;
    }

    public final int hashCode() {
        // The hash is chained from pageIndex * 31, then the items list, then 1231 or 1237 for
        // hasMore.
        return MiscUtils.hashWithList(this.pageIndex * 31, 31, this.items) + (this.hasMore ? 1231 : 1237);
    }

    public final String toString() {
        return FieldKeys.closeWithBoolean(")",
                new StringBuilder("SuccessPageResult(pageIndex=").append(this.pageIndex).append(", items=").append(this.items)
                .append(", hasMore="), this.hasMore);
    }
}
