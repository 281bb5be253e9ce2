/*
 * A RecyclerView decoration whose onDraw hands off to drawThreadLines, which walks the parent's
 * children and reads a ThreadLinesData tag on each. For each tagged child it paints a background
 * strip up to the line position, a depth number once the depth reaches maxDepth, a vertical line
 * in a colour chosen by depth, and a divider when the previous child is also tagged. Paints are
 * created once in the constructor and shared across children, with the line colour and both alphas
 * reset per child.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.quarerix.summit.fdroid.R;

import java.util.List;

/**
 * Draws the nested thread lines, depth labels and dividers behind list items.
 */
public final class ThreadLinesDecoration extends RecyclerView.ItemDecoration implements ViewGroupDecorator {

    public final Context context;
    public final Paint backgroundPaint;
    public final Paint linePaint;
    public final Paint dividerPaint;
    public final Paint labelPaint;
    public final Rect textBounds;
    public final int startPadding;
    public final int padding;
    public final float density;
    public final int iconSize;
    public final List<Integer> threadColors;

    public ThreadLinesDecoration(Context context) {
        super();
        this.context = context;

        // Pixels per dp, used to scale each item's indentationPerLevel.
        density = DensityUtils.dpToPx(1f);

        final Resources resources = context.getResources();
        startPadding = resources.getDimensionPixelSize(R.dimen.content_horizontal_padding);
        padding = ContextUtils.getDimensionPixelSize(context, R.dimen.padding_half);

        // Six line colours, picked by depth offset modulo the list size.
        threadColors = CollectionUtils.listOf(new Integer[]{
                Color.parseColor("#D32F2F"),
                Color.parseColor("#F57C00"),
                Color.parseColor("#FBC02D"),
                Color.parseColor("#388E3C"),
                Color.parseColor("#1976D2"),
                Color.parseColor("#7B1FA2")
        });


        backgroundPaint = new Paint();
        backgroundPaint.setColor(ContextUtils.getColorFromAttribute(context, R.attr.backgroundColor));

        linePaint = new Paint();
        linePaint.setColor(context.getColor(R.color.colorThreadLines));
        linePaint.setStrokeWidth(DensityUtils.dpToPx(2f));

        dividerPaint = new Paint();
        // blendARGB with 0.88 takes 88% of the background colour and 12% of colorOnSurface, giving
        // a faint divider.
        dividerPaint.setColor(
                ColorUtils.blendARGB(
                        ContextUtils.getColorFromAttribute(context, R.attr.colorOnSurface),
                        ContextUtils.getColorFromAttribute(context, R.attr.backgroundColor),
                        0.88f
                ));
        dividerPaint.setStrokeWidth(DensityUtils.dpToPx(1f));

        labelPaint = new Paint();
        labelPaint.setColor(context.getColor(R.color.colorTextFaint));
        labelPaint.setTextSize(ContextUtils.getDimensionPixelSize(context, R.dimen.label_text_size));
        labelPaint.setAntiAlias(true);

        // Horizontal shift applied to children flagged for screenshot mode.
        iconSize = ContextUtils.getDimensionPixelSize(context, R.dimen.screenshot_options_size);

        textBounds = new Rect();
    }

    @Override
    public final void onDraw(final Canvas canvas, final RecyclerView parent, final RecyclerView.State state) {
        drawThreadLines(canvas, parent);
    }

    @Override
    public final void drawThreadLines(final Canvas canvas, final ViewGroup viewHolder) {
        canvas.getClass();
        ContextUtils.getColorFromAttribute(this.context, R.attr.strokeColor);

        int childCount = viewHolder.getChildCount();
        for (int j = 0; j < childCount; ++j) {
            final View childView = viewHolder.getChildAt(j);
            // The previous child is used only to decide whether to draw a divider.
            final View prevChildView = j == 0 ? null : viewHolder.getChildAt(j - 1);
            final Object prevChildTag = prevChildView != null ? prevChildView.getTag() : null;
            final boolean hasPrevChild =
                    prevChildView != null && (prevChildTag instanceof ThreadLinesData);
            final Object tag = childView.getTag();
            final Object tag2 = childView.getTag(R.id.screenshot_mode);
            // Only a tag exactly equal to Boolean.TRUE shifts the child by iconSize; absence or
            // any other value means no shift.
            boolean prevChildOffset =
                    Equality.areEqual(tag2 instanceof Boolean ? (Boolean) tag2 : null, Boolean.TRUE);
            // Translations are added so the decoration follows animated children.
            float left = childView.getTranslationX();
            float top = childView.getTranslationY();

            if (prevChildOffset) {
                left += this.iconSize;
            }
            final ThreadLinesData threadInfo = (tag instanceof ThreadLinesData ? (ThreadLinesData) tag : null);
            if (threadInfo != null) {
                int collapsedLevel = threadInfo.maxDepth;
                int numParents = threadInfo.depth;
                int threadOffset = numParents - threadInfo.baseDepth;

                // The offset is clamped to maxDepth, then reduced by one. With depth offset 3,
                // maxDepth 5, indent 16 and density 2, the line sits (3 - 1) * 2 * 16 = 64 px
                // right of the child's left edge plus startPadding, and centerX then adds half the
                // stroke width.
                float spaceReplacingOffset =
                        ((threadOffset > collapsedLevel ? collapsedLevel : threadOffset) - 1.0f) * this.density * threadInfo.indentationPerLevel;
                float replacingCenterX = (float) childView.getLeft() + spaceReplacingOffset + this.startPadding;
                float centerX = replacingCenterX + this.linePaint.getStrokeWidth() / 2.0f;

                // originX holds the translated top y, and originY holds the line's x position
                // including the horizontal shift.
                float originX = childView.getTop() + top;
                float padding = this.padding;
                float originY = centerX + left;
                // Fills from x = 0 up to the line, inset vertically by the half padding.
                canvas.drawRect(0.0f, originX + padding, originY, childView.getBottom() + top - padding, this.backgroundPaint);

                // At or beyond maxDepth the line stops moving right, so the depth is printed as
                // depth + 1, 8 dp left of the line. A depth of 5 prints "6".
                if (threadOffset >= collapsedLevel) {
                    numParents++;
                    final String replaceLabel = String.valueOf(numParents);
                    final int strLen = replaceLabel.length();
                    final Paint mLabelPaint = this.labelPaint;
                    final Rect rect = this.textBounds;
                    mLabelPaint.getTextBounds(replaceLabel, 0, strLen, rect);
                    final float labelX = originY - rect.width() - DensityUtils.dpToPx(8.0f);
                    final float labelTop = (float) childView.getTop() + rect.height();
                    canvas.drawText(replaceLabel, labelX, DensityUtils.dpToPx(8.0f) + labelTop, mLabelPaint);
                }

                if (threadOffset > 0) {
                    int color;
                    if (threadOffset == 0) {
                        color = 0;
                    } else {
                        threadOffset--;
                        List<Integer> threadColors = this.threadColors;
                        color = threadColors.get(threadOffset % threadColors.size()).intValue();
                    }
                    linePaint.setColor(color);
                    // The line and divider take the child's alpha so they fade with it.
                    linePaint.setAlpha((int) (childView.getAlpha() * 255.0f));
                    canvas.drawLine(originY, childView.getTop() + top + padding, originY, childView.getBottom() + top - padding, this.linePaint);
                }

                if (hasPrevChild) {
                    int alpha2 = (int) (childView.getAlpha() * 255.0f);
                    dividerPaint.setAlpha(alpha2);
                    float f4 = childView.getTop() + top;
                    // The divider starts at the line's left stroke edge and runs to the child's
                    // right edge along its translated top.
                    float f7 = (centerX - linePaint.getStrokeWidth() / 2.0f);
                    float right = childView.getRight();
                    canvas.drawLine(f7, f4, right, f4, dividerPaint);
                }
            }
        }
    }
}
