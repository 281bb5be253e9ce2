package unnamed;

/**
 * A row of a list of search results (a community or a person found, a page of results ...).
 * Lists tell the kinds of row apart by their class.
 */
public interface SearchResultItem {
}
