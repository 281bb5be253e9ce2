/*
 * Represents a contour corner: a vertex point, a center point and a convexity flag, kept alongside
 * the segment list held by Contour. Transforming a corner yields a new Corner with every segment
 * and both points mapped.
 */
package unnamed;

import java.util.List;

import kotlin.collections.builders.ListBuilder;

public final class Corner extends Contour {
    public final long vertex;
    public final long center;
    public final boolean convex;

    public Corner(List arcs, long vertex, long center, boolean convex) {
        super(arcs);
        this.vertex = vertex;
        this.center = center;
        this.convex = convex;
    }

    @Override final
    public Contour transform(TypedHolder transform) {
        // Builds a fresh segment list, so the original corner is left unchanged. The convex flag
        // is copied as is rather than recomputed from the mapped points.
        ListBuilder builder = ViewDelegateBase.newListBuilder();
        int size = this.segments.size();
        for (int i = 0; i < size; i++) {
            builder.add(((Segment) this.segments.get(i)).transformed(transform));
        }
        List<Segment> transformedSegments = ViewDelegateBase.buildList(builder);
        long l1 = PointMath.transformPoint(this.vertex, transform);
        long l = PointMath.transformPoint(this.center, transform);
        return new Corner(transformedSegments, l1, l, this.convex);
    }

    @Override
    public final String toString() {
        return "Corner: vertex=" + PointFormat.format(this.vertex) + ", center=" + PointFormat.format(this.center) + ", convex=" + this.convex;
    }
}
