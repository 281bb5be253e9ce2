/*
 * Describes a range given by start and size, with factories that begin a new span right after an
 * earlier one. For example, start 3 and size 2 make the next span start at 5.
 */
package unnamed;

public abstract class ItemSpan {

    public final int start;
    public final int size;

    public ItemSpan(int start, int size) {
        this.start = start;
        this.size = size;
    }

    public static SizedSpan empty() {
        return new SizedSpan(0, 1);
    }

    public static SizedSpan afterCurrent(ItemSpan previousSpan) {
        int srcPage = previousSpan.start + previousSpan.size;
        return new SizedSpan(srcPage, 1);
    }

    public static ItemListSpan withItems(ItemSpan previousSpan, SpanItem[] items) {
        int srcPage = previousSpan.start + previousSpan.size;
        return new ItemListSpan(srcPage, items);
    }
}
