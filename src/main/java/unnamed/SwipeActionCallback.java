/*
 * Drives swipe-left actions on a RecyclerView's rows. The constructor registers an insets listener
 * and a touch listener, and loads a check icon. getMovementFlags allows a swipe only while
 * currentSwipeOffset lies strictly between minSwipeOffset and maxSwipeOffset. Rows tagged
 * swipe_enabled=false get damped movement over a gray strip. Enabled rows get a colored background
 * and a right-aligned icon. A completed swipe is forwarded to the SwipeHandler.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quarerix.summit.fdroid.R;

import java.util.WeakHashMap;

public final class SwipeActionCallback extends TouchHelperCallback {
    public final RecyclerView recyclerView;
    public final SwipeHandler swipeListener;

    /**
     * Compared against the min and max offsets in getMovementFlags, where equal values at either
     * bound block swiping.
     */
    public float currentSwipeOffset;
    /**
     * Starts at Integer.MAX_VALUE, so there is no upper bound until something lowers it.
     * minSwipeOffset starts at 0.
     */
    public int maxSwipeOffset;
    public int minSwipeOffset;

    /**
     * The last row drawn while the user was actively touching it. getSwipeEscapeVelocity reads it.
     */
    public RecyclerView.ViewHolder swipedViewHolder;

    /**
     * Recolored with actionColor on every draw of an enabled row. The gray deleteBackground is
     * used only for disabled rows.
     */
    public final ColorDrawable actionBackground;
    public final ColorDrawable deleteBackground;
    public final Drawable actionIcon;

    public final int actionColor;
    public final int iconWidth;
    public final int iconHeight;
    public final int iconPadding;
    /**
     * Uses PorterDuff CLEAR mode, so drawing with it erases pixels instead of painting.
     */
    public final Paint clearPaint;

    public SwipeActionCallback(Context context, int actionColor, RecyclerView recyclerView, SwipeHandler swipeListener) {
        super(0);
        this.recyclerView = recyclerView;
        this.swipeListener = swipeListener;
        this.clearPaint = new Paint();
        this.actionBackground = new ColorDrawable();
        this.actionColor = actionColor;

        // Insets the icon from the row's right edge.
        this.iconPadding = ContextResources.getDimensionPixelSize(context, R.dimen.dialog_padding);

        this.deleteBackground = new ColorDrawable();
        this.deleteBackground.setColor(context.getColor(R.color.gray));

        // With minSwipeOffset left at 0, swiping needs an offset above 0.
        this.maxSwipeOffset = Integer.MAX_VALUE;

        DataSourceProvider dataSourceProvider = new DataSourceProvider(5, this);
        // Reading the map makes sure its holder class is initialized.
        WeakHashMap weakHashMap = ViewCompatRegistry.viewStates;
        // The provider is installed as the window insets listener, and requestApplyInsets below
        // makes insets be dispatched to it.
        ViewInsets.setOnApplyWindowInsetsListener(recyclerView, dataSourceProvider);

        recyclerView.requestApplyInsets();
        SwipeItemTouchListener listener = new SwipeItemTouchListener(0, this);
        // Registers the touch listener on the RecyclerView's listener list, so it sees touches
        // before the rows do.
        recyclerView.J.add(listener);

        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        Drawable drawable = ContextResources.getDrawable(context, R.drawable.baseline_check_24);
        // Fails with NullPointerException if the icon could not be loaded, since the bounds math
        // below needs its intrinsic size.
        drawable.getClass();

        actionIcon = drawable;
        iconWidth = drawable.getIntrinsicWidth();
        iconHeight = drawable.getIntrinsicHeight();
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder clickableViewHolder) {
        recyclerView.getClass();
        clickableViewHolder.getClass();
        // Returns no flags unless the row is enabled and min < offset < max. In that case it
        // allows no drag directions and swipe direction flag 4. For example, with min 0 and offset
        // 0 nothing can swipe, and with offset 10 swiping is allowed.
        if (isSwipeEnabled(clickableViewHolder) && !(this.currentSwipeOffset <= ((float) this.minSwipeOffset))) {
            return !(this.currentSwipeOffset >= ((float) this.maxSwipeOffset)) ? TouchHelperCallback.makeMovementFlags(0, 4) : 0;
        } else {
            // Swiping is disabled or the offset is not above the minimum
            return 0;
        }
    }

    @Override
    public final float getSwipeVelocityThreshold(float defaultNumber) {
        return 1.0f;
    }

    @Override
    public final float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        viewHolder.getClass();

        // The threshold is the fraction of the row width the swipe must pass. Disabled rows need
        // 1.0, the full width, which together with the damped drawing keeps them from completing
        // easily.
        if (isSwipeEnabled(viewHolder)) {
            return 0.5f;
        } else {
            return 1.0f;
        }
    }

    @Override
    public final float getSwipeEscapeVelocity(float defaultNumber) {
        RecyclerView.ViewHolder viewHolder = swipedViewHolder;
        // If the last actively swiped row is disabled, the escape velocity is 0. Otherwise,
        // including before any row was touched, it is 5000.
        if (viewHolder != null && !isSwipeEnabled(viewHolder)) {
            return 0.0f;
        } else {
            return 5000.0f;
        }
    }

    @Override
    public final void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        c.getClass();
        viewHolder.getClass();
        View itemView = viewHolder.itemView;
        itemView.getClass();
        int itemHeight = itemView.getHeight();

        if (isCurrentlyActive) {
            swipedViewHolder = viewHolder;
        }

        // Disabled rows move only a quarter of the finger distance. For a dX of -200, mag is -50,
        // so the gray strip spans the last 50 pixels and the reduced mag is passed on, keeping the
        // row in step with it.
        if (!isSwipeEnabled(viewHolder)) {
            float mag = dX / 4.0f;
            int left = itemView.getRight() + (int) mag;
            int top = itemView.getTop();
            int right = itemView.getRight();
            int bottom = itemView.getBottom();
            deleteBackground.setBounds(left, top, right, bottom);
            deleteBackground.draw(c);
            super.onChildDraw(c, recyclerView, viewHolder, mag, dY, actionState, isCurrentlyActive);
            return;
        }

        // A row at rest gets neither background nor icon. The clear paint erases from right + dX
        // to the right edge, which is empty when dX is 0.
        if (dX == 0.0f && !isCurrentlyActive) {
            c.drawRect((float) itemView.getRight() + dX, (float) itemView.getTop(), (float) itemView.getRight(), (float) itemView.getBottom(), clearPaint);
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            return;
        }

        ColorDrawable background = actionBackground;
        // Swiping left gives a negative dX, so the background grows leftward from the right edge
        // by the swipe distance.
        int left = (int) dX + itemView.getRight();
        int top = itemView.getTop();
        int right = itemView.getRight();
        int bottom = itemView.getBottom();

        background.setColor(actionColor);
        background.setBounds(left, top, right, bottom);
        background.draw(c);

        // Centers the icon vertically. For a 100-pixel row and a 24-pixel icon, padIconTop is 38.
        // Horizontally the icon stays fixed at iconPadding from the right edge regardless of dX.
        int padIconTop = (itemHeight - iconHeight) / 2;
        int iconTop = padIconTop + itemView.getTop();
        int iconLeft = itemView.getRight() - iconPadding - iconWidth;
        int iconRight = itemView.getRight() - iconPadding;
        int iconBottom = iconHeight + iconTop;

        actionIcon.getClass();
        actionIcon.setBounds(iconLeft, iconTop, iconRight, iconBottom);
        actionIcon.draw(c);

        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder clickableViewHolder2) {
        recyclerView.getClass();
        viewHolder.getClass();
        // Returning false means rows are never reordered by dragging.
        return false;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        viewHolder.getClass();
        // Only completed swipes reach the handler, which receives the row and the swipe direction.
        swipeListener.onItemSwiped(viewHolder, direction);
    }

    public static boolean isSwipeEnabled(RecyclerView.ViewHolder holder) {

        // Only a tag that is the Boolean false disables swiping. A missing tag or a non-Boolean
        // tag becomes null, which does not equal false, so the row stays enabled.
        Object incomingValue = holder.itemView.getTag(R.id.swipe_enabled);
        Boolean value = (incomingValue instanceof Boolean) ? (Boolean)incomingValue : null;

        if (!Equality.areEqual(value, false)) {
            return true;
        } else {
            return false;
        }
    }
}
