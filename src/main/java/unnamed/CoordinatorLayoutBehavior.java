/*
 * Base behavior for a child view of a CoordinatorLayout, with a do-nothing default for every hook:
 * touch handling, nested scrolling, measuring and layout, dependencies between views, and saving
 * and restoring state. Every boolean hook returns false unless a subclass overrides it, so a
 * subclass overrides only the callbacks it needs. The one hook with a non-empty default,
 * onNestedScroll, marks all leftover scroll distance as consumed.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class CoordinatorLayoutBehavior {
    /**
     * Attach and detach hooks do nothing by default, so a subclass that holds no per-layout state
     * can ignore them.
     */
    public void onAttachedToLayoutParams(BehaviorLayoutParams params) {
    }

    public void onDetachedFromLayoutParams() {
    }

    public boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
        return false;
    }

    public boolean onTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
        return false;
    }

    public boolean blocksInteractions(View child) {
        return false;
    }

    /**
     * By default the child declines every nested scroll, whatever the axes or input type.
     */
    public boolean onStartNestedScroll(CoordinatorLayout parent, View child, View directTargetChild, View target, int axes, int type) {
        return false;
    }

    public void onNestedScrollAccepted(CoordinatorLayout parent, View child, View directTargetChild, int axes) {
    }

    public void onNestedPreScroll(CoordinatorLayout parent, View child, View target, int dx, int dy, int[] consumed, int type) {
    }

    /**
     * Adds the unconsumed distances into consumed[0] and consumed[1], so the array must have at
     * least two slots. For example, consumed {0, 5} with dxUnconsumed 3 and dyUnconsumed 7 becomes
     * {3, 12}.
     */
    public void onNestedScroll(CoordinatorLayout parent, View child, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] consumed) {
        consumed[0] = consumed[0] + dxUnconsumed;
        consumed[1] = consumed[1] + dyUnconsumed;
    }

    public boolean onRequestChildRectangleOnScreen(CoordinatorLayout parent, View child, Rect rectangle, boolean immediate) {
        return false;
    }

    public boolean getInsetDodgeRect(CoordinatorLayout parent, View child, Rect rect) {
        return false;
    }

    public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec) {
        return false;
    }

    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        return false;
    }

    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return false;
    }

    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        return false;
    }

    public void onDependentViewRemoved(CoordinatorLayout parent, View child, View dependency) {
    }

    /**
     * Returns the shared empty marker instead of null. onRestoreInstanceState ignores whatever
     * state it receives, so nothing round-trips unless both hooks are overridden.
     */
    public Parcelable onSaveInstanceState(View child) {
        return View.BaseSavedState.EMPTY_STATE;
    }

    public void onRestoreInstanceState(View child, Parcelable state) {
    }
}
