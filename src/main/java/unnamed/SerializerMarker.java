/*
 * Marker interface that adds no members beyond those of NamedMarker.
 */
package unnamed;

public interface SerializerMarker extends NamedMarker {
}
