/*
 * Tests one FilterItem and returns a boolean for it.
 */
package unnamed;

public interface ItemPredicate {
    boolean test(FilterItem item);
}
