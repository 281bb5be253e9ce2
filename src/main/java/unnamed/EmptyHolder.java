/*
 * Declares a final subclass of LinkOpener that adds no members.
 */
package unnamed;

public final class EmptyHolder extends LinkOpener {
}
