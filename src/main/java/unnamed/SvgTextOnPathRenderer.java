/*
 * Draws text along a fixed path for SVG rendering. When the renderer's U() check passes, the text
 * is drawn with the fill paint if the state has fill, then with the stroke paint if it has stroke,
 * both at the current x and y offsets. x then always advances by the text's width as measured with
 * the fill paint, so later text continues after this run.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public final class SvgTextOnPathRenderer extends SvgTextDrawer {

    public final com.caverock.androidsvg.m renderer;

    public final Path path;

    public SvgTextOnPathRenderer(com.caverock.androidsvg.m renderer, Path path, float x) {
        // The vertical offset starts at 0, so the text sits on the path; x is the distance along
        // the path where drawing begins.
        super(renderer, x, 0.0f);
        this.renderer = renderer;
        this.path = path;
    }

    // Draws the text along the path, then advances the x offset by its width.
    @Override
    public final void processText(String text) {
        com.caverock.androidsvg.m renderer = this.renderer;
        if (renderer.U()) {
            SvgPaintState state = renderer.c;
            if (state.hasFill) {
                Canvas canvas = renderer.a;
                float x = this.x;
                float y = this.y;
                Path path = this.path;
                Paint paint = state.fillPaint;
                canvas.drawTextOnPath(text, path, x, y, paint);
            }
            // The state is read again for the stroke, and the stroke is drawn after the fill so it
            // lies on top.
            SvgPaintState strokeState = renderer.c;
            if (strokeState.hasStroke) {
                Canvas strokeCanvas = renderer.a;
                float strokeX = this.x;
                float strokeY = this.y;
                Path strokePath = this.path;
                Paint strokePaint = strokeState.strokePaint;
                strokeCanvas.drawTextOnPath(text, strokePath, strokeX, strokeY, strokePaint);
            }
        }
        // x advances even when nothing was drawn; for example, x 10 and a measured width of 25
        // give 35.
        float currentX = this.x;
        Paint measurePaint = renderer.c.fillPaint;
        this.x = measurePaint.measureText(text) + currentX;
    }
}
