/*
 * Exposes the sort type and filter type a listing uses.
 */
package unnamed;

public interface ListingSettings {
    SortType getSortType();

    FilterType getFilterType();
}
