/*
 * Contract for objects that expose a name and a long id.
 */
package unnamed;

public interface NamedIdentifiable {
    String getName();

    long getId();
}
