package unnamed;

/**
 * A bottom menu list entry that shows a row with a switch.
 */
public final class MenuSwitchEntry {
    public final MenuSwitchItemData item;

    public MenuSwitchEntry(MenuSwitchItemData item) {
        this.item = item;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MenuSwitchEntry && item.equals(((MenuSwitchEntry) other).item);
    }

    @Override
    public int hashCode() {
        return item.hashCode();
    }
}
