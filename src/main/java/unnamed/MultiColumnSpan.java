/*
 * Draws one table row as a ReplacementSpan, splitting the available width into equal columns and
 * laying out each TableCell with its own StaticLayout. draw rebuilds the layouts only when the
 * width changes, then paints an optional background, dividers and each cell. getSize reports the
 * width cached by draw and a height from the tallest layout. When the tallest layout drawn differs
 * from the height getSize recorded, draw posts a relayout task on the TextView held by
 * updateCallback.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class MultiColumnSpan extends ReplacementSpan {

    public final TableTheme config;

    public final boolean bold;
    public final boolean highlight;

    /**
     * Width from the last draw, and 0 until then, so getSize returns 0 before the first draw.
     */
    public int cachedWidth;
    /**
     * Height of the tallest cell layout, recorded by getSize; draw compares its own tallest height
     * against it.
     */
    public int maxHeight;

    /**
     * Optional. When set, its view must be a TextView and its task a RelayoutRunnable, because
     * draw casts both.
     */
    public ErrorTypeDescriptor updateCallback;

    public final List<TableCell> items;
    /**
     * Indexed like items: entry i is the layout of cell i, and the list is rebuilt in full
     * whenever the width changes.
     */
    public final ArrayList<Layout> layouts;
    public final TextPaint textPaint;

    public final Rect clipRect;

    public final Paint fillPaint;

    public MultiColumnSpan(TableTheme config,
                           ArrayList<TableCell> items,
                           boolean bold,
                           boolean highlight) {
        this.config = config;
        this.items = items;
        this.bold = bold;
        this.highlight = highlight;

        layouts = new ArrayList<>(items.size());
        textPaint = new TextPaint();

        clipRect = new Rect();

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Equal share of cachedWidth, rounded to nearest. Example: 1000 px across 3 columns gives
     * 333.33 + 0.5, truncated to 333.
     */
    public final int toColumnWidth(int numColumns) {
        return (int) (cachedWidth * 1f / numColumns + 0.5f);
    }

    /**
     * Builds the layout for cell index at text width w and inserts it at that position in layouts,
     * so callers must build in ascending index order after clearing.
     */
    public final void buildLayout(int index, int w, TableCell item) {
        CellText sp = item.text;
        TextViewTask updateTask = new TextViewTask(this, index, w, item);

        // Every WidthAwareSpan receives w before the StaticLayout is created.
        for (WidthAwareSpan mistSpan: sp.getSpans(0, sp.length(), WidthAwareSpan.class)) {
            ((AsyncImageSpan) mistSpan).canvasWidth = w;
        }

        final Layout.Alignment alignment;

        int alignmentId = item.alignment;

        // Alignment id 1 centers, 2 uses the opposite edge, and any other value keeps normal
        // alignment.
        if (alignmentId == 1) {
            alignment = Layout.Alignment.ALIGN_CENTER;
        } else if (alignmentId == 2) {
            alignment = Layout.Alignment.ALIGN_OPPOSITE;
        } else {
            alignment = Layout.Alignment.ALIGN_NORMAL;
        }

        StaticLayout layout = new StaticLayout(
                sp,
                textPaint,
                w,
                alignment,
                1.0f,
                0.0f,
                false
        );

        // Replace any previous layout reference span with one for the new layout.
        {
           LayoutHolderSpan[] spans = sp.getSpans(0, sp.length(), LayoutHolderSpan.class);
           if (spans != null) {
               for (LayoutHolderSpan span : spans) {
                   sp.removeSpan(span);
               }
           }
           sp.setSpan(new LayoutHolderSpan(layout), 0, sp.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }

        // Attach a callback to image drawables that have none yet.
        {
            AsyncImageSpan[] spans = sp.getSpans(0, sp.length(), AsyncImageSpan.class);
            if (spans != null && spans.length != 0) {
                for (AsyncImageSpan span : spans) {
                    AsyncImageDrawable drawable = span.drawable;
                    // Drawables that already have a callback keep it. Only drawables without one
                    // get an adapter, bound through updateTask to this span, index, width and
                    // cell.
                    if (drawable.getCallback() == null) {
                        drawable.attachCallback(new CallbackAdapter(2, updateTask));
                    }
                }
            }
        }

        layouts.add(index, layout);
    }

    @Override
    public final void draw(Canvas canvas,
                     CharSequence text,
                     int start,
                     int end,
                     float x,
                     int top,
                     int y,
                     int bottom,
                     Paint paint) {
        final int w = SpanWidths.availableWidth(canvas, text);

        // Layouts and the text paint are refreshed only when the width changes; otherwise the
        // previous layouts are drawn again. bold applies fake bold to every cell's text.
        if (cachedWidth != w) {
            final int numCols = items.size();

            cachedWidth = w;

            if (paint instanceof TextPaint) {
                textPaint.set((TextPaint) paint);
            } else {
                textPaint.set(paint);
            }
            textPaint.setFakeBoldText(bold);

            // Text width per cell is the column width minus padding on both sides. Example: 333 px
            // columns with 8 px padding leave 317 px.
            final int columnW = toColumnWidth(numCols) - config.cellPadding * 2;

            layouts.clear();

            for (int i = 0, size = items.size(); i < size; i += 1) {
                buildLayout(i, columnW, items.get(i));
            }
        }

        final int contentPad = config.cellPadding;
        final int colCount = layouts.size();
        final int colW = toColumnWidth(colCount);
        // The rounding gap between colW and the truncated share. Example: width 1001 over 3
        // columns gives colW 334 and 1001 / 3 = 333, so trailingSpace is 1 and the last divider
        // moves 1 px left.
        final int trailingSpace = colW - (cachedWidth / colCount);

        // draw background
        {
            // Bold rows and plain rows get a transparent fill, while highlighted rows use the
            // current fillPaint color at alpha 22. Only a non-transparent fill is painted.
            if (bold) {
                fillPaint.setColor(Color.TRANSPARENT);
                fillPaint.setStyle(Paint.Style.FILL);
            } else if (highlight) {
                fillPaint.setColor(ColorAlpha.applyAlpha(
                        fillPaint.getColor(), 22));
                fillPaint.setStyle(Paint.Style.FILL);
            } else {
                fillPaint.setColor(Color.TRANSPARENT);
                fillPaint.setStyle(Paint.Style.FILL);
            }

            if (fillPaint.getColor() != Color.TRANSPARENT) {
                int restoreCount = canvas.save();
                try {
                    clipRect.set(0, 0, cachedWidth, bottom - top);

                    canvas.translate(x, top);
                    canvas.drawRect(clipRect, fillPaint);
                } finally {
                    canvas.restoreToCount(restoreCount);
                }
            }
        }

        // decide on the cell dividers
        {
            // Dividers copy the incoming paint and use its color at alpha 75.
            fillPaint.set(paint);
            fillPaint.setColor(ColorAlpha.applyAlpha(
                    fillPaint.getColor(), 75));
            fillPaint.setStyle(Paint.Style.FILL);
        }
        // A borderWidth of -1 means the paint's stroke width, rounded. A result of 0 or less
        // disables every border.
        int borderSize = config.borderWidth == -1
                            ? (int) (fillPaint.getStrokeWidth() + 0.5f)
                            : config.borderWidth;
        final boolean shouldDrawBorder = borderSize > 0;

        boolean isLineUpByCodeBlock = false;

        int maxHeight = (bottom - top);
        // A quarter of the spare row height goes above the content. Example: a 120 px row with 80
        // px tallest content gives 10 px.
        final int topBottomPadding = (maxHeight - this.maxHeight) / 4;

        if (shouldDrawBorder) {
            // draw a top border when a row marker span starts here
            RowMarkerSpan[] codeSpans =
                    ((Spanned) text).getSpans(start, end, RowMarkerSpan.class);
            if (codeSpans != null && codeSpans.length > 0) {
                RowMarkerSpan codeSpan = codeSpans[0];
                if (text instanceof Spanned) {
                    Spanned spanned = (Spanned) text;

                    // The top border is drawn only when the first row marker span begins exactly
                    // at this span's start. That case also shifts the vertical lines down by
                    // borderSize through yOffset.
                    if (spanned.getSpanStart(codeSpan) == start) {
                        isLineUpByCodeBlock = true;

                        clipRect.set((int) x,
                                top,
                                cachedWidth,
                                top + borderSize);
                        canvas.drawRect(clipRect, fillPaint);
                    }
                }
            }

            clipRect.set((int) x,
                    bottom - borderSize,
                    cachedWidth,
                    bottom);
            canvas.drawRect(clipRect, fillPaint);
        }

        int yOffset;
        if (isLineUpByCodeBlock) {
            yOffset = borderSize;
        } else {
            yOffset = 0;
        }

        // Inner vertical lines straddle the column boundary by half the border on each side.
        // Example: borderSize 4 gives a rect from -2 to 2.
        final int vFootW = (borderSize / 2);
        maxHeight = (bottom - top) - borderSize;

        int myMaxHeight = 0;
        for (int i = 0; i < colCount; i += 1) {
            Layout layout = layouts.get(i);
            int restoreCount = canvas.save();

            try {
                canvas.translate(x + (i * colW),
                        top);

                // draw the cell border
                if (shouldDrawBorder) {
                    // vertical line in front
                    if (i == 0) {
                        clipRect.set(0,
                                    yOffset,
                                    borderSize,
                                    maxHeight);
                    } else {
                        clipRect.set(-vFootW,
                                    yOffset,
                                    vFootW,
                                    maxHeight);
                    }
                    canvas.drawRect(clipRect, fillPaint);

                    // vertical line at the end
                    if (i == (colCount - 1)) {
                        clipRect.set(colW - borderSize - trailingSpace,
                                    yOffset,
                                    colW - trailingSpace,
                                    maxHeight);
                        canvas.drawRect(clipRect, fillPaint);
                    }
                }

                // draw the cell contents
                canvas.translate(contentPad,
                        contentPad + topBottomPadding);
                layout.draw(canvas);

                // Tracks the tallest layout actually drawn, for comparison with the height
                // recorded by getSize.
                int h = layout.getHeight();
                if (h > myMaxHeight) {
                    myMaxHeight = h;
                }
            } finally {
                canvas.restoreToCount(restoreCount);
            }
        }

        // removeCallbacks before post keeps at most one pending copy of the task. Nothing happens
        // when no updateCallback is set.
        if (this.maxHeight != myMaxHeight) {
            if (updateCallback != null) {
                TextView textView = (TextView) updateCallback.view;
                RelayoutRunnable task = (RelayoutRunnable) updateCallback.task;

                textView.removeCallbacks(task);
                textView.post(task);
            }
        }
    }

    @Override
    public final int getSize(Paint paint,
                       CharSequence text,
                       int start,
                       int end,
                       Paint.FontMetricsInt fm) {
        // Without layouts, as before the first draw, or without font metrics, only the width is
        // reported and maxHeight is left unchanged.
        if (layouts.size() > 0 && fm != null) {
            int h = 0;

            for (Layout l: layouts) {
                int myH = l.getHeight();
                if (myH > h) {
                    h = myH;
                }
            }

            maxHeight = h;
            // The row rises above the baseline by the tallest cell plus padding on top and bottom,
            // and has no descent. Example: a 40 px tallest cell with 8 px padding gives ascent
            // -56.
            fm.ascent = -(h + config.cellPadding * 2);
            fm.descent = 0;
            fm.top = fm.ascent;
            fm.bottom = 0;
        }
        return cachedWidth;
    }
}
