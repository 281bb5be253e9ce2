package unnamed;

/**
 * An item of a keyed list: the list's diff treats two items with the same key as the same item.
 */
public abstract class KeyedItem {
    public final String key;

    public KeyedItem(String key) {
        this.key = key;
    }
}
