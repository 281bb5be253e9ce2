/*
 * Produces a value of type T from get, which takes no arguments.
 */
package unnamed;

public interface Supplier<T> {
    T get();
}
