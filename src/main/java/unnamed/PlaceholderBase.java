/*
 * Empty abstract class with no members; it can serve only as a supertype.
 */
package unnamed;

public abstract class PlaceholderBase {
}
