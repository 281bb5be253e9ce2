/*
 * Answers diff questions for an old and a new list by comparing numeric ids at two positions.
 * Variant 0 reads ids from PageItem fields, and any other variant calls getId on IdentifiedItem
 * and casts the new list to ArrayList. Content comparison returns true for every pair.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class PostDiffCallback extends CollectionUtils {
    public final int variant;
    public final List oldItems;
    public final List newItems;

    public PostDiffCallback(int n, List list, List list2) {
        this.variant = n;
        this.oldItems = list;
        this.newItems = list2;
    }

    @Override
    public final boolean areContentsTheSame(int n, int n2) {
        switch (this.variant) {
            case 0:
                return true;
            default:
                return true;
        }
    }

    @Override
    public final boolean areItemsTheSame(int n, int n2) {
        switch (this.variant) {
            case 0:
                // n indexes the old list and n2 the new list.
                return ((PageItem)this.oldItems.get(n)).id == ((PageItem)this.newItems.get(n2)).id;
            default:
                return ((IdentifiedItem)this.oldItems.get(n)).getId() == ((IdentifiedItem)((ArrayList)this.newItems).get(n2)).getId();
        }
    }

    @Override
    public final int getNewListSize() {
        return switch (this.variant) {
            case 0 -> this.newItems.size();
            default -> ((ArrayList)this.newItems).size();
        };
    }

    @Override
    public final int getOldListSize() {
        switch (this.variant) {
            case 0:
                return this.oldItems.size();
            default:
                return this.oldItems.size();
        }
    }
}
