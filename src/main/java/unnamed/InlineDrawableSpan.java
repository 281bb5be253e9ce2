/*
 * Replacement span that either draws an InlineDrawable fitted to the line width or, for a
 * non-inline drawable, redraws the covered text vertically centered, with underline and link
 * colour when it is a link. draw records the measured text width in lastWidth. A later getSize
 * reuses that width, preferring the hosting Layout or TextView width when span references to them
 * exist, to resize the drawable. getSize then reports the drawable's right edge and makes the line
 * as tall as the drawable above the baseline.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;
import android.view.View;
import android.widget.TextView;

public final class InlineDrawableSpan extends ReplacementSpan implements InlineSpan {

    /**
     * Zero until the first draw. getSize resizes the drawable only once this is positive.
     */
    public int lastWidth;
    public final boolean isLink;
    public final InlineDrawable drawable;
    public final TextSettings settings;

    public InlineDrawableSpan(TextSettings textSettings, InlineDrawable inlineDrawable, boolean b) {
        super();
        if (textSettings == null) {
            throw new NullPointerException();
        } else {
            this.settings = textSettings;
            this.drawable = inlineDrawable;
            this.isLink = b;
        }
    }

    @Override
    public final void draw(Canvas canvas, CharSequence charSequence, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if (canvas == null) {
            throw new NullPointerException();
        } else if (charSequence == null) {
            throw new NullPointerException();
        } else if (paint == null) {
            throw new NullPointerException();
        } else {
            final int textWidth = AppUtils2.getTextWidth(canvas, charSequence);
            final int minWidth = this.settings.minWidth;
            this.lastWidth = textWidth;
            // Width left after the span's start. For a text width of 1000 and x of 200 this is
            // 800.
            final int availableWidth = textWidth - ((int) x);

            // If the remainder is below minWidth or the drawable's intrinsic width, the drawable
            // takes the whole width, but never less than minWidth. Otherwise it takes the
            // remainder minus one. Example: remainder 800, minWidth 100, intrinsic 300 gives 799.
            if (availableWidth < minWidth || availableWidth < this.drawable.getIntrinsicWidth()) {
                final int width = Math.max(textWidth, minWidth);
                this.drawable.setTextSizeAndWidth(paint.getTextSize(), width);
            } else {
                final int width = Math.max(availableWidth - 1, minWidth);
                this.drawable.setTextSizeAndWidth(paint.getTextSize(), width);
            }
            if (this.drawable.isInline()) {
                // Shifts the drawable so its bottom edge lands on the line bottom.
                final int translateY = bottom - this.drawable.getBounds().bottom;
                // Restoring in finally undoes the translation even if the drawable's draw throws,
                // so later spans are not drawn offset.
                final int saveCount = canvas.save();
                try {
                    canvas.translate(x, (float) translateY);
                    this.drawable.draw(canvas);
                } finally {
                    canvas.restoreToCount(saveCount);
                }
            } else {
                // Integer division of the line height: top 0 and bottom 41 give a center of 20.
                final float centerY = top + ((bottom - top) / 2);
                final float descent = paint.descent();
                final float ascentPlusDescent = descent + paint.ascent();

                // Reuses top as the text baseline, placing the middle of ascent and descent on the
                // center. Ascent -30 and descent 10 give a sum of -20, so 20 - (-10 + 0.5) = 29.5,
                // truncated to 29.
                top = (int) (centerY - ((ascentPlusDescent / 2) + 0.5f));

                if (this.isLink) {
                    paint.setUnderlineText(true);

                    if (paint instanceof TextPaint) {
                        paint.setColor(((TextPaint) paint).linkColor);
                    }
                }
                canvas.drawText(charSequence, start, end, x, top, paint);
            }
        }
    }

    @Override
    public final int getSize(Paint p, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (p == null) {
            throw new NullPointerException();
        } else if (text == null) {
            throw new NullPointerException();
        } else if (this.drawable.isInline()) {
            int width = this.lastWidth;

            // Resizing happens only after a draw has produced a width, and only for drawables
            // without a positive fixed width.
            if (width > 0 && this.drawable.fixedWidth <= 0) {
                // Prefer the width of the hosting layout, falling back to the hosting view.
                if (text instanceof Spanned) {
                    Spanned spanned = (Spanned) text;
                    LayoutRef[] layoutRefs = spanned.getSpans(0, spanned.length(), LayoutRef.class);
                    View view = null;
                    Layout layout;

                    if (layoutRefs != null && layoutRefs.length > 0) {
                        // The referenced Layout may be null, in which case the TextView reference
                        // is tried next.
                        layout = (Layout) layoutRefs[0].source.get();
                    } else {
                        layout = null;
                    }

                    if (layout != null) {
                        width = layout.getWidth();
                    } else {
                        ViewRef[] viewRefs = spanned.getSpans(0, spanned.length(), ViewRef.class);

                        if (viewRefs != null && viewRefs.length > 0) {
                            view = (TextView) viewRefs[0].source.get();
                        }

                        if (view != null) {
                            // Content width of the view, excluding horizontal padding. If neither
                            // reference yields anything, lastWidth stays in effect.
                            width = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
                        }
                    }
                }

                this.drawable.setTextSizeAndWidth(p.getTextSize(), width);
            }

            Rect bounds = this.drawable.getBounds();
            if (bounds == null) {
                throw new NullPointerException();
            } else {
                if (fm != null) {
                    // The line reserves the drawable's full height above the baseline and nothing
                    // below: bounds.bottom 48 gives ascent and top of -48, descent and bottom of
                    // 0.
                    start = -bounds.bottom;
                    fm.ascent = start;
                    fm.descent = 0;
                    fm.top = start;
                    fm.bottom = 0;
                }

                // Advance width is the drawable's right edge.
                return bounds.right;
            }
        } else {
            // Link styling is set on the paint before measuring, so the measurement uses the same
            // paint state as draw.
            if (this.isLink) {
                this.settings.getClass();
                p.setUnderlineText(true);

                if (p instanceof TextPaint) {
                    p.setColor(((TextPaint) p).linkColor);
                }
            }

            // Rounds to the nearest pixel by adding 0.5 and truncating, so 12.6 becomes 13.
            return ((int) (p.measureText(text, start, end) + 0.5f));
        }
    }
}
