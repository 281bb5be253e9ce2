package unnamed;

/**
 * A bottom menu list entry that shows a plain row (title, optional subtitle and icons).
 */
public final class MenuItemEntry {
    public final MenuItemData item;

    public MenuItemEntry(MenuItemData item) {
        this.item = item;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MenuItemEntry && item.equals(((MenuItemEntry) other).item);
    }

    @Override
    public int hashCode() {
        return item.hashCode();
    }
}
