/*
 * Span that sets the text background from the mutable highlighted flag, using the same rule when
 * drawing and when measuring. When highlighted, only the background changes and the text keeps its
 * color; otherwise the default background and textColor are both applied.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class HighlightSpan extends MetricAffectingSpan {

    public final int foregroundColor;

    public final int textColor;

    public final int defaultBackgroundColor;

    public final int highlightBackgroundColor;

    public boolean highlighted;

    public HighlightSpan(
            boolean highlighted,
            int foregroundColor, int defaultBackgroundColor,
            int textColor, int highlightBackgroundColor
    ) {
        this.foregroundColor = foregroundColor;
        this.defaultBackgroundColor = defaultBackgroundColor;
        this.textColor = textColor;
        this.highlightBackgroundColor = highlightBackgroundColor;
        this.highlighted = highlighted;
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        // highlighted is read on every call, so a change shows only at the next pass that calls
        // these methods.
        if (this.highlighted) {
            // A null paint is skipped here, whereas updateMeasureState throws on one.
            if (textPaint != null) {
                textPaint.bgColor = this.highlightBackgroundColor;
            }
        } else if (textPaint != null) {
            textPaint.bgColor = this.defaultBackgroundColor;
            textPaint.setColor(this.textColor);
        }
    }

    @Override
    public final void updateMeasureState(TextPaint textPaint) {
        // getClass throws NullPointerException at once for a null paint.
        textPaint.getClass();
        if (this.highlighted) {
            textPaint.bgColor = this.highlightBackgroundColor;
        } else {
            textPaint.bgColor = this.defaultBackgroundColor;
            textPaint.setColor(this.textColor);
        }
    }

}
