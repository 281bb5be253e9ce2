/*
 * Models a node in a hierarchical name path that wraps an FqNameSource segment, with the parent
 * resolved lazily and cached in a transient field. child links the new node to this one directly,
 * while getParent otherwise builds the parent from the segment's parent name.
 */
package unnamed;

public final class PathNode {
    public static final PathNode ROOT = new PathNode("");
    public final FqNameSource segment;
    /**
     * Transient, so it is null after deserialization and is rebuilt by getParent on demand.
     */
    public transient PathNode parent;

    public PathNode(FqNameSource segment) {
        this.segment = segment;
    }

    public PathNode(String segment) {
        segment.getClass();
        this.segment = new FqNameSource(this, segment);
    }

    public final PathNode child(Name name) {
        name.getClass();
        return new PathNode(this.segment.child(name), this);
    }

    public final PathNode getParent() {
        PathNode parentNode = this.parent;
        if (parentNode != null) {
            return parentNode;
        }
        FqNameSource source = this.segment;
        // A non-root node builds and caches its parent on the first call, and later calls return
        // that same object.
        if (!source.isRoot()) {
            PathNode newParent = new PathNode(source.getParentName());
            this.parent = newParent;
            return newParent;
        }
        // The root has no parent; the null return is reached only if this helper returns.
        CompatibilityHelper.throwIllegalState("root");
        return null;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PathNode)) {
            return false;
        }
        FqNameSource otherSegment = ((PathNode) other).segment;
        if (!Equality.areEqual(this.segment, otherSegment)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.segment.value.hashCode();
    }

    @Override
    public final String toString() {
        return this.segment.toString();
    }

    public PathNode(FqNameSource segment, PathNode parent) {
        this.segment = segment;
        this.parent =parent;
    }
}
