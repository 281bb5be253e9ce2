/*
 * Tests one arbitrary object and returns a boolean result.
 */
package unnamed;

public interface ObjectPredicate {
    boolean apply(Object input);
}
