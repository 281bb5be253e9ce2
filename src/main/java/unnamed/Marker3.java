/*
 * Declares an empty interface that adds no members to its implementers.
 */
package unnamed;

public interface Marker3 {}
