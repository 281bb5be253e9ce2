/*
 * BitmapDrawable that ignores its bitmap when drawing and instead paints a disc filling the
 * smaller side of its bounds. The disc is a sweep gradient around the centre, overlaid by a radial
 * gradient from the centre outward. Alpha and the color filter are applied to both paints, so both
 * layers change together.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.BitmapDrawable;

public final class GradientBitmapDrawable extends BitmapDrawable {
    public final Paint outerPaint = new Paint(1);
    public final Paint innerPaint = new Paint(1);

    public GradientBitmapDrawable(Resources resources, Bitmap bitmap) {
        super(resources, bitmap);
    }

    @Override // android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        int width = getBounds().width();
        int height = getBounds().height();
        float f = width / 2.0f;
        float f2 = height / 2.0f;
        // The radius is half the smaller side. For bounds of 200 by 100, the centre is (100, 50)
        // and the radius is 50. The centre uses only the width and height, not the left and top of
        // the bounds.
        float min = (float) (Math.min(width, height) / 2.0d);
        // The first and last stops share one color, so the ring joins without a seam at the start
        // angle. The shaders are rebuilt on every draw, so a change of bounds shows on the next
        // draw.
        SweepGradient sweepGradient = new SweepGradient(f, f2, new int[]{-65536, -65281, -16776961, -16711681, -16711936, -256, -65536}, new float[]{0.0f, 0.166f, 0.333f, 0.499f, 0.666f, 0.833f, 0.999f});
        Paint paint = this.outerPaint;
        paint.setShader(sweepGradient);
        RadialGradient radialGradient = new RadialGradient(f, f2, min, -1, 16777215, Shader.TileMode.CLAMP);
        Paint paint2 = this.innerPaint;
        paint2.setShader(radialGradient);
        // Order matters here: the radial layer is drawn on top of the sweep layer.
        canvas.drawCircle(f, f2, min, paint);
        canvas.drawCircle(f, f2, min, paint2);
    }

    @Override // android.graphics.drawable.Drawable
    public final int getOpacity() {
        return -3;
    }

    @Override // android.graphics.drawable.Drawable
    public final void setAlpha(int i) {
        this.outerPaint.setAlpha(i);
        this.innerPaint.setAlpha(i);
    }

    @Override // android.graphics.drawable.Drawable
    public final void setColorFilter(ColorFilter colorFilter) {
        this.outerPaint.setColorFilter(colorFilter);
        this.innerPaint.setColorFilter(colorFilter);
    }
}
