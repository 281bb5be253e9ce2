package unnamed;

/**
 * An item of a list that keeps one stable id while its contents change, so the list can tell a
 * changed item from another item.
 */
public interface IdentifiableItem {
    long getId();
}
