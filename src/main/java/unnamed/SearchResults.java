/*
 * Wraps a results list as a value type. equals compares the lists through Equality.areEqual, and
 * hashCode and toString delegate to the list.
 */
package unnamed;

import java.util.List;

public final class SearchResults {
    public final List results;

    public SearchResults(final List results) {
        super();
        this.results = results;
    }

    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SearchResults)) {
            return false;
        } else {
            SearchResults otherResults = (SearchResults)other;
            return Equality.areEqual(this.results, otherResults.results);
        }
    }

    public final int hashCode() {
        // Delegating to List.hashCode gives lists with the same elements in the same order the
        // same hash, matching equals.
        return this.results.hashCode();
    }

    public final String toString() {
        return FieldKeys.formatField("SearchResults(results=", ")", this.results);
    }
}
