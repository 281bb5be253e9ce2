/*
 * Pairs a screen point with an Anchor; the one-argument constructor uses Anchor.DEFAULT.
 */
package unnamed;

import android.graphics.PointF;

public final class PointPlacement {
    public final PointF point;
    public final Anchor anchor;

    public PointPlacement(PointF point, Anchor anchor) {
        this.point = point;
        this.anchor = anchor;
    }

    public PointPlacement(PointF point) {
        this(point, Anchor.DEFAULT);
    }
}
