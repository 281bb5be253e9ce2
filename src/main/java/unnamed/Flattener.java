/*
 * Declares one operation that turns an object into an Iterable.
 */
package unnamed;

public interface Flattener {
    Iterable flatten(Object obj);
}
