/*
 * Turns touch gestures into scroll and fling movement for a scrollable state. A GestureDetector
 * built over this listener feeds onDown, onScroll and onFling back into it. Drags are damped while
 * the content sits past its resting offset and are sent as StateUpdate objects through the
 * StateDispatcher. Flings are run by an OverScroller, and a ScheduledTask posted to the host
 * container carries them on after the gesture. The flags on this class gate each path, and
 * ScrollState and GestureSettings decide whether an axis or gesture is allowed at all.
 */
package unnamed;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import androidx.annotation.NonNull;

public final class FlingGestureListener implements GestureDetector.OnGestureListener {
    public final ScrollState scrollState;
    public final GestureSettings settings;
    public final StateDispatcher stateDispatcher;

    public final GestureDetector gestureDetector;
    public final OverScroller scroller;

    /**
     * Both bounds objects are allocated once and refilled on every fling. The getBounds call with
     * true fills this one, which supplies the X range, and the call with false fills scrollBounds,
     * which supplies the Y range.
     */
    public final FlingBounds flingBounds;
    public final FlingBounds scrollBounds;

    /**
     * When true, a fling may start even if either bounds object reports itself fixed.
     */
    public boolean allowFlingOverscroll;

    public boolean flingEnabled;
    public boolean scrollEnabled;

    /**
     * Pointer-count gates checked in onScroll; gestures with four or more pointers are never
     * blocked by them.
     */
    public boolean oneFingerScrollEnabled;
    public boolean twoFingerScrollEnabled;
    public boolean threeFingerScrollEnabled;

    public FlingGestureListener(Context context, ScrollState scrollState,
        GestureSettings settings, StateDispatcher stateDispatcher
    ) {
        super();

        this.scrollState = scrollState;
        this.settings = settings;
        this.stateDispatcher = stateDispatcher;
        // The detector reports back into this listener, and double-tap callbacks are switched off
        // so only the single-tap and scroll family arrive.
        GestureDetector gestureDetectorInstance = new GestureDetector(context, this);
        gestureDetectorInstance.setOnDoubleTapListener(null);
        this.gestureDetector = gestureDetectorInstance;
        this.scroller = new OverScroller(context);
        this.flingBounds = new FlingBounds();
        this.scrollBounds = new FlingBounds();

        this.flingEnabled = true;
        this.scrollEnabled = true;
        this.oneFingerScrollEnabled = true;
        this.twoFingerScrollEnabled = true;
        this.threeFingerScrollEnabled = true;
    }

    @Override
    public boolean onDown(@NonNull MotionEvent e) {
        // Every new touch stops a fling that is still running, so the finger takes over from the
        // animation at its current position; returning true marks the down as handled.
        scroller.forceFinished(true); // Abort any current flings
        return true;
    }

    @Override
    public void onShowPress(@NonNull MotionEvent e) {}

    @Override
    public void onLongPress(@NonNull MotionEvent e) {}

    @Override
    public boolean onFling(MotionEvent e1, @NonNull MotionEvent e2, float velocityX, float velocityY) {
        if (!flingEnabled || (!scrollState.canScrollX && !scrollState.canScrollY)) {
            return false;
        }

        // Velocity on an axis that cannot scroll is zeroed, and the int cast truncates, so 1234.7
        // px/s becomes 1234.
        int initialX = (int)(scrollState.canScrollX ? velocityX : 0f);
        int initialY = (int)(scrollState.canScrollY ? velocityY : 0f);

        scrollState.getBounds(true, flingBounds);
        scrollState.getBounds(false, scrollBounds);

        int minX = flingBounds.min;
        int startX = flingBounds.current;
        int maxX = flingBounds.max;

        int minY = scrollBounds.min;
        int startY = scrollBounds.current;
        int maxY = scrollBounds.max;

        // The fling goes ahead only if overscroll is allowed or neither axis reports fixed bounds.
        if (allowFlingOverscroll || !(flingBounds.fixed || scrollBounds.fixed)) {
            // There must be room to move on some axis, either a non-empty min..max range or an
            // overscroll allowance; otherwise the fling is declined.
            if (minX < maxX || minY < maxY || scrollState.overscrollX || scrollState.overscrollY) {
                if (settings.isGestureEnabled(4)) {
                    // Long-press detection is turned off once a fling starts, and this class never
                    // turns it back on.
                    gestureDetector.setIsLongpressEnabled(false);

                    // An axis without overscroll gets an overscroll distance of 0, so the scroller
                    // clamps it hard to its bounds.
                    float overX = scrollState.overscrollX ? scrollState.overscrollRangeX() : 0f;
                    float overY = scrollState.overscrollY ? scrollState.overscrollRangeY() : 0f;

                    // OverScroller only computes positions over time; nothing on screen moves
                    // until something reads the scroller.
                    scroller.fling(startX, startY, initialX, initialY, minX, maxX, minY, maxY, (int)overX, (int)overY);

                    // The task is posted to the container's message queue, so it runs on the UI
                    // thread after this touch event has been handled.
                    ScheduledTask continuator = new ScheduledTask(this, (byte) 17);
                    View container = ((ContainerHost) stateDispatcher.engine.host).container;
                    container.post(continuator);

                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY) {
        if (!scrollEnabled) {
            return false;
        }

        boolean isOnePointer = e2.getPointerCount() == 1;
        boolean isTwoPointer = e2.getPointerCount() == 2;
        boolean isThreePointer = e2.getPointerCount() == 3;

        // Because && binds tighter than ||, each pair reads as "this pointer count is disabled and
        // matches".
        if (!oneFingerScrollEnabled && isOnePointer
            || !twoFingerScrollEnabled && isTwoPointer
            || !threeFingerScrollEnabled && isThreePointer
        ) {
            return false;
        }
        if (!scrollState.canScrollX && !scrollState.canScrollY) {
            return false;
        }

        if (settings.isGestureEnabled(1)) {
            // GestureDetector distances are the previous position minus the current one, so
            // negating them gives movement in the direction the finger travelled.
            Vector2 delta = new Vector2(-distanceX, -distanceY);
            Vector2 offset = scrollState.getOffset();

            // Damping applies only when the drag runs against the sign of the current offset. For
            // example, with |offset|/range = 0.5, 0.5^0.4 ≈ 0.758 and the factor is (1 − 0.758) ×
            // 0.6 ≈ 0.145. At offset 0 no damping is applied, and at the full range the factor
            // reaches 0.
            if ((offset.x < 0f && delta.x > 0f) || (offset.x > 0f && delta.x < 0f)) {
                float percentage = Math.abs(offset.x) / scrollState.overscrollRangeX();
                float factor = (1f - (float) Math.pow(percentage, 0.4)) * 0.6f;
                delta.x *= factor;
            }
            if ((offset.y < 0f && delta.y > 0f) || (offset.y > 0f && delta.y < 0f)) {
                float percentage = Math.abs(offset.y) / scrollState.overscrollRangeY();
                float factor = (1f - (float) Math.pow(percentage, 0.4)) * 0.6f;
                delta.y *= factor;
            }

            // Locked axes are zeroed after damping, so a locked axis never moves even while it is
            // overscrolled.
            if (!scrollState.canScrollX) {
                delta.x = 0f;
            }
            if (!scrollState.canScrollY) {
                delta.y = 0f;
            }

            if (delta.x != 0f || delta.y != 0f) {
                // Move by the dragged distance
                StateUpdate update = new StateUpdate(Float.NaN, false, null, delta, true, true, null, null, true);

                // One update is dispatched per onScroll callback, carrying only this step's delta.
                stateDispatcher.dispatch(update);
            }
            // The scroll counts as consumed even when both deltas end up zero and nothing is
            // dispatched.
            return true;
        }
        return false;
    }

    @Override
    public boolean onSingleTapUp(@NonNull MotionEvent e) {
        // Taps are never consumed, so they stay free for other handlers.
        return false;
    }
}
