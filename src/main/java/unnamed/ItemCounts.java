/*
 * Counts of a list's sections; the selected count is boxed, so it can be null.
 */
package unnamed;

public interface ItemCounts {
    int getContentCount();

    int getFooterCount();

    int getHeaderCount();

    Integer getSelectedCount();

    int getTotalCount();

    int getVisibleCount();
}
