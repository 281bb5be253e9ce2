/*
 * An item decoration for a RecyclerView: getItemOffsets reserves space at the bottom of each row
 * and onDraw paints the drawable into that space, both using isLast to skip the final row.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws drawable as a line under each row of a vertical list but the last, across the list's
 * width inside its padding, and leaves room for it below those rows. Without a drawable nothing
 * is drawn.
 */
public final class DividerDecoration extends RecyclerView.ItemDecoration {
    public final Context context;
    /**
     * Read on every layout and draw pass, so setting it to null stops both the offsets and the
     * drawing from the next pass on.
     */
    public Drawable drawable;

    /**
     * Reused for every row in onDraw, so no Rect is allocated per child per frame.
     */
    private final Rect bounds = new Rect();

    public DividerDecoration(Context context, Drawable drawable) {
        this.context = context;
        this.drawable = drawable;
    }

    private boolean isLast(View view, RecyclerView parent) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position, such as one being removed, also counts as last and gets
        // no line. Example: with 5 items, position 4 is last.
        return adapter == null || position == RecyclerView.NO_POSITION || position == adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (drawable == null || isLast(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(0, 0, 0, drawable.getIntrinsicHeight());
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (drawable == null) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            parent.getDecoratedBoundsWithMargins(child, bounds);
            // The decorated bottom already includes the reserved offset; adding translationY keeps
            // the line on a moving row. Example: bottom 200, translationY 10.4, intrinsic height 2
            // gives bounds 208 to 210.
            int bottom = bounds.bottom + Math.round(child.getTranslationY());
            drawable.setBounds(left, bottom - drawable.getIntrinsicHeight(), right, bottom);
            drawable.draw(canvas);
        }
    }
}
