/*
 * Marker interface that joins ScopeNode and EditorHost into one type and adds no members.
 */
package unnamed;

public interface CombinedHandle extends ScopeNode, EditorHost {
}
