/*
 * A Restorable implementation that adds no members of its own.
 */
package unnamed;

public final class EmptyAdapter implements Restorable {
}
