/*
 * Single-method interface that maps one Object to another.
 */
package unnamed;

public interface Function3 {
    Object apply(Object input);
}
