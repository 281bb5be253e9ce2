/*
 * Immutable pair of an item entry and an integer position.
 */
package unnamed;

public final class PositionedItem {
    public final ItemEntry item;

    public final int position;

    public PositionedItem(ItemEntry itemEntry, int i) {
        this.item = itemEntry;
        this.position = i;
    }
}
