/*
 * Captures the item at the given position of entries.items, together with an int and a label.
 */
package unnamed;

public final class IndexedEntry {
    public final ListEntry entry;
    public final int index;
    public final String label;

    public IndexedEntry(EntryList entries, int index, int type, String label) {
        this.entry = (ListEntry) entries.items.get(index);
        this.index = type;
        this.label = label;
    }
}
