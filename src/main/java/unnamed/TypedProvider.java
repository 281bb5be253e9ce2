/*
 * ValueSupplier subtype that declares no further members of its own.
 */
package unnamed;

public interface TypedProvider extends ValueSupplier {}
