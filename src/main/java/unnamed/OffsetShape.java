/*
 * Wraps a ShapeSize and adds a fixed offset to the size it resolves for a rectangle. The result
 * never goes below zero.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class OffsetShape implements ShapeSize {
    public final float offset;
    public final ShapeSize shape;

    public OffsetShape(float offset, ShapeSize shape) {
        // Nested offsets are folded into a single one
        while (shape instanceof OffsetShape) {
            // Example: new OffsetShape(2, new OffsetShape(3, s)) stores offset 5 and shape s.
            // Because of this folding, equals and hashCode compare the flattened form.
            offset += ((OffsetShape) shape).offset;
            shape = ((OffsetShape) shape).shape;
        }
        this.shape = shape;
        this.offset = offset;
    }

    @Override // unnamed.ShapeSize
    public final float resolve(RectF rect) {
        // Negative sums are clamped to 0, so a resolved size of 4 with offset -6 gives 0.
        return Math.max(0.0f, this.shape.resolve(rect) + this.offset);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OffsetShape)) {
            return false;
        }
        OffsetShape offsetShape = (OffsetShape) obj;
        return this.shape.equals(offsetShape.shape) && this.offset == offsetShape.offset;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.shape, Float.valueOf(this.offset)});
    }
}
