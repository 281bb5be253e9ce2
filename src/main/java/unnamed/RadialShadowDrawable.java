/*
 * Draws a shadow for a pie-shaped arc from ShadowGeometry as a radial gradient, using static color
 * and position arrays in ShadowPaints. A negative sweep takes the inverted form: colors run from
 * end to start and nothing is traced or clipped. Otherwise the wedge is traced into the scratch
 * path, the bounds grow by shadowSize on each side, and the wedge is clipped out so only the band
 * around it is shaded.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

public final class RadialShadowDrawable extends ShadowBase {
    public final ShadowGeometry shape;

    public RadialShadowDrawable(ShadowGeometry shadowGeometry) {
        this.shape = shadowGeometry;
    }

    @Override
    public final void drawRadialShadow(Matrix matrix, ShadowPaints shadowPaints, int shadowSize, Canvas canvas) {
        int inverted;
        ShadowGeometry shadowGeometry = this.shape;
        float startAngle = shadowGeometry.startAngle;
        float sweepAngle = shadowGeometry.sweepAngle;
        RectF bounds = new RectF(shadowGeometry.left, shadowGeometry.top, shadowGeometry.right, shadowGeometry.bottom);
        Paint paint = (Paint) shadowPaints.shadowPaint;
        // Only the sign of the sweep chooses between the inverted and normal forms.
        if (sweepAngle < 0.0f) {
            inverted = 1;
        } else {
            inverted = 0;
        }
        Path path = (Path) shadowPaints.scratchPath;
        if (inverted != 0) {
            // gradientColors and gradientPositions are static and overwritten on every call; the
            // first color is always 0, fully transparent.
            int[] colors = ShadowPaints.gradientColors;
            colors[0] = 0;
            colors[1] = shadowPaints.endColor;
            colors[2] = shadowPaints.middleColor;
            colors[3] = shadowPaints.startColor;
        } else {
            path.rewind();
            path.moveTo(bounds.centerX(), bounds.centerY());
            path.arcTo(bounds, startAngle, sweepAngle);
            path.close();
            float insetAmount = -shadowSize;
            // Negative inset grows the bounds by shadowSize on each side, so the gradient radius
            // reaches past the arc edge.
            bounds.inset(insetAmount, insetAmount);
            int[] colors = ShadowPaints.gradientColors;
            colors[0] = 0;
            colors[1] = shadowPaints.startColor;
            colors[2] = shadowPaints.middleColor;
            colors[3] = shadowPaints.endColor;
        }
        float width = bounds.width() / 2.0f;
        // Returns before the radius is used as a divisor when the bounds have no width.
        if (width <= 0.0f) {
            return;
        }
        // Example: bounds 100 wide give radius 50; with shadowSize 10 the inner stop is 0.8 and
        // the middle stop 0.9, so the color ramp fills the outer 10 pixels.
        float innerStop = 1.0f - (shadowSize / width);
        float[] positions = ShadowPaints.gradientPositions;
        positions[1] = innerStop;
        positions[2] = ((1.0f - innerStop) / 2.0f) + innerStop;
        paint.setShader(new RadialGradient(bounds.centerX(), bounds.centerY(), width, ShadowPaints.gradientColors, positions, Shader.TileMode.CLAMP));
        canvas.save();
        canvas.concat(matrix);
        // Scales the canvas vertically by height over width, stretching the circular gradient to
        // the bounds' aspect.
        canvas.scale(1.0f, bounds.height() / bounds.width());
        if (inverted == 0) {
            // Excludes the wedge from the drawable area, leaving only the shadow band outside the
            // arc.
            canvas.clipPath(path, Region.Op.DIFFERENCE);
            canvas.drawPath(path, (Paint) shadowPaints.clearPaint);
        }
        canvas.drawArc(bounds, startAngle, sweepAngle, true, paint);
        canvas.restore();
    }
}
