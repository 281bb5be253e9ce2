/*
 * Acts as the shared empty map: every lookup misses, and a put starts a new single-entry node
 * whose tail is this node.
 */
package unnamed;

public final class EmptyMapNode extends DrawingUtils {
    public static final EmptyMapNode EMPTY = new EmptyMapNode();

    @Override
    public final DrawingUtils put(MapKey key, Object obj) {
        // A null value is never stored, so the same empty node comes back.
        if (obj != null) {
            return new MapEntryNode(key, obj, this);
        }
        return this;
    }

    @Override
    public final Object get(MapKey key) {
        return null;
    }

    @Override
    public final String toString() {
        return "{}";
    }
}
