/*
 * Turns touches near a view's edges into an auto-scroll speed for a list-style ContentView. On
 * down and move events, onTouch measures how deep the pointer sits in each edge band through
 * computeScrollDelta and computeEdgeDelta. It stores the horizontal and vertical results in the
 * shared scrollState. If the list can still move in the vertical direction, it starts the lazily
 * created DispatchRunnable, either at once or after the tap timeout. Up and cancel events call
 * updateScroll, which stamps elapsed time and a delta into scrollState, while the isAnimating,
 * isEdgeReached and isScrolling flags carry state between calls.
 */
package unnamed;

import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;

import java.util.WeakHashMap;

public final class AutoScrollTouchListener implements View.OnTouchListener {
    public static final int DEFAULT_TAP_TIMEOUT = ViewConfiguration.getTapTimeout();
    public DispatchRunnable scrollRunnable;
    public final AccelerateInterpolator interpolator = new AccelerateInterpolator();
    public boolean isAnimating;
    public boolean isEdgeReached;
    public boolean isScrolling;
    public boolean isTouchDown;
    /**
     * Starts false and no method here sets it, so onTouch ignores every event until something else
     * enables it.
     */
    public boolean isTouchEnabled;
    /**
     * Per-axis arrays are indexed 0 for horizontal and 1 for vertical, matching the axis argument
     * that onTouch passes to computeScrollDelta.
     */
    public final float[] edgeWeights;
    public final float[] maxVelocities;
    public final float[] accelerations;
    public final float[] minVelocities;
    public final float[] maxVelocitiesDp;
    public final ContentView listView;
    public final int edgeMode;
    public final int delayMillis;
    public final ContentView scrollView;
    /**
     * Shared scroll state: onTouch writes the horizontal speed into matchType and the vertical
     * speed into velocity, canScrollFurther reads velocity, and updateScroll writes elapsed,
     * scrollDelta and lastUpdateTime.
     */
    public final AttributeSelector scrollState = new AttributeSelector();

    public AutoScrollTouchListener(ContentView contentView) {
        this.scrollState.startTime = Long.MIN_VALUE;
        this.scrollState.lastUpdateTime = -1L;
        this.scrollState.endTime = 0L;
        this.edgeWeights = new float[]{0.0f, 0.0f};
        this.maxVelocities = new float[]{Float.MAX_VALUE, Float.MAX_VALUE};
        this.accelerations = new float[]{0.0f, 0.0f};
        this.minVelocities = new float[]{0.0f, 0.0f};
        this.maxVelocitiesDp = new float[]{Float.MAX_VALUE, Float.MAX_VALUE};
        this.listView = contentView;
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Converts 1575 dp to pixels with rounding, then divides by 1000; at density 2 this is
        // 3150 pixels, giving a cap of 3.15 on each axis.
        int maxPixels = (int) ((1575.0f * density) + 0.5f);
        float[] maxDp = this.maxVelocitiesDp;
        float maxValue = maxPixels / 1000.0f;
        maxDp[0] = maxValue;
        maxDp[1] = maxValue;
        // Same conversion for the floor: at density 2, 630 pixels becomes 0.63, the smallest
        // magnitude computeScrollDelta returns once its result is non-zero.
        int minPixels = (int) ((315.0f * density) + 0.5f);
        float[] minDp = this.minVelocities;
        float minValue = minPixels / 1000.0f;
        minDp[0] = minValue;
        minDp[1] = minValue;
        // Mode 1 lets computeEdgeDelta return full strength for a pointer outside the view while
        // isEdgeReached is set.
        this.edgeMode = 1;
        float[] maxVel = this.maxVelocities;
        maxVel[0] = Float.MAX_VALUE;
        maxVel[1] = Float.MAX_VALUE;
        float[] weights = this.edgeWeights;
        // Each edge band is 20% of the view size along that axis, uncapped because maxVelocities
        // stays at Float.MAX_VALUE.
        weights[0] = 0.2f;
        weights[1] = 0.2f;
        float[] accel = this.accelerations;
        accel[0] = 0.001f;
        accel[1] = 0.001f;
        this.delayMillis = DEFAULT_TAP_TIMEOUT;
        AttributeSelector attributeSelector = this.scrollState;
        // value caps the elapsed time that updateScroll stores.
        attributeSelector.key = 500;
        attributeSelector.value = 500;
        this.scrollView = contentView;
    }

    /**
     * Returns max for values above max and min for values below min; a NaN input fails both tests
     * and comes back unchanged.
     */
    public static float clamp(float value, float min, float max) {
        return value > max ? max : value < min ? min : value;
    }

    /**
     * Returns a signed speed for one axis: negative near the leading edge, positive near the
     * trailing edge, zero in between. Example with weight 0.2, viewSize 1000, position 50,
     * listSize 1000 and density 2: band 200, leading strength 1 - 50/200 = 0.75, trailing 0,
     * difference -0.75, eased to -0.5625, times 0.001 * 1000 gives 0.5625, raised to the floor
     * 0.63, result -0.63.
     */
    public final float computeScrollDelta(int axis, float position, float viewSize, float listSize) {
        float clamped = clamp(this.edgeWeights[axis] * viewSize, 0.0f, this.maxVelocities[axis]);
        float computeEdgeDelta = computeEdgeDelta(position, clamped);
        // The sign of trailing strength minus leading strength gives the scroll direction.
        float computedEdge = computeEdgeDelta(viewSize - position, clamped) - computeEdgeDelta;
        if (computedEdge < 0.0f) {
            // The interpolator is applied to the magnitude only and the sign restored afterwards,
            // so both edges ease the same way.
            computedEdge = -this.interpolator.getInterpolation(-computedEdge);
            computeEdgeDelta = clamp(computedEdge, -1.0f, 1.0f);
        } else if (computedEdge > 0.0f) {
            computedEdge = this.interpolator.getInterpolation(computedEdge);
            computeEdgeDelta = clamp(computedEdge, -1.0f, 1.0f);
        } else {
            computeEdgeDelta = 0.0f;
        }
        if (computeEdgeDelta == 0.0f) {
            return 0.0f;
        }
        float acceleration = this.accelerations[axis];
        float minVelocity = this.minVelocities[axis];
        float maxVelocity = this.maxVelocitiesDp[axis];
        // Speed scales with the content size along the axis, then is clamped between the per-axis
        // floor and cap.
        float scaledAcceleration = acceleration * listSize;
        if (computeEdgeDelta > 0.0f) {
            return clamp(computeEdgeDelta * scaledAcceleration, minVelocity, maxVelocity);
        }
        return -clamp((-computeEdgeDelta) * scaledAcceleration, minVelocity, maxVelocity);
    }

    /**
     * Maps the distance from one edge to a strength; a band size of zero always yields 0.
     */
    public final float computeEdgeDelta(float distanceToEdge, float edgeSize) {
        if (edgeSize != 0.0f) {
            int i = this.edgeMode;
            if (i != 0 && i != 1) {
                // Mode 2 reacts only to a pointer past the edge and grows with distance, e.g. -100
                // with a band of 200 gives 0.5; values above 1 are clamped by computeScrollDelta.
                if (i == 2 && distanceToEdge < 0.0f) {
                    return distanceToEdge / (-edgeSize);
                }
            } else if (distanceToEdge < edgeSize) {
                if (distanceToEdge >= 0.0f) {
                    // Linear ramp inside the band: 1 at the edge itself, falling toward 0 at the
                    // band's inner limit.
                    return 1.0f - (distanceToEdge / edgeSize);
                }
                // A pointer beyond the edge keeps full strength only after scrolling has started,
                // and only in mode 1.
                if (this.isEdgeReached && i == 1) {
                    return 1.0f;
                }
            }
        }
        return 0.0f;
    }

    /**
     * While isAnimating is set, only clears isEdgeReached; otherwise records how far into the
     * duration the animation is and asks scrollState for the current delta.
     */
    public final void updateScroll() {
        if (this.isAnimating) {
            this.isEdgeReached = false;
            return;
        }
        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
        AttributeSelector attributeSelector = this.scrollState;
        int elapsed = (int) (currentAnimationTimeMillis - attributeSelector.startTime);
        int duration = attributeSelector.value;
        // Elapsed time is clamped to [0, value], so with value 500 an elapsed 800 ms is stored as
        // 500.
        attributeSelector.elapsed = elapsed > duration ? duration : elapsed < 0 ? 0 : elapsed;
        attributeSelector.scrollDelta = attributeSelector.computeDelta(currentAnimationTimeMillis);
        this.scrollState.lastUpdateTime = currentAnimationTimeMillis;
    }

    public final boolean canScrollFurther() {
        AttributeSelector attributeSelector = this.scrollState;
        float velocity = attributeSelector.velocity;
        // Dividing by its own magnitude yields 1 or -1; a zero velocity gives NaN, which casts to
        // 0 and returns false.
        int signum = (int) (velocity / Math.abs(velocity));
        Math.abs(attributeSelector.matchType);
        if (signum == 0) {
            return false;
        }
        ContentView contentView = this.scrollView;
        int count = contentView.getCount();
        // An empty list cannot scroll, and the child lookups below would have nothing to read.
        if (count == 0) {
            return false;
        }
        int childCount = contentView.getChildCount();
        int firstVisiblePosition = contentView.getFirstVisiblePosition();
        if (signum > 0) {
            // Scrolling down is possible while items remain below the visible ones or the last
            // child extends past the bottom.
            return firstVisiblePosition + childCount < count || contentView.getChildAt(childCount - 1).getBottom() > contentView.getHeight();
        }
        if (signum < 0) {
            // Scrolling up is possible while items lie above the first visible one or the first
            // child starts above the top.
            return firstVisiblePosition > 0 || contentView.getChildAt(0).getTop() < 0;
        }
        return false;
    }

    /**
     * Always returns false, so the view still receives every touch event after this listener has
     * looked at it.
     */
    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (this.isTouchEnabled) {
            int actionMasked = motionEvent.getActionMasked();
            // Down (0) resets isScrolling and falls through to the same speed computation as move
            // (2); up (1) and cancel (3) only call updateScroll; any other action is ignored.
            if (actionMasked != 0) {
                if (actionMasked == 1) {
                    updateScroll();
                    return false;
                }
                if (actionMasked != 2) {
                    if (actionMasked != 3) {
                        return false;
                    }
                    updateScroll();
                    return false;
                }
            } else {
                this.isTouchDown = true;
                this.isScrolling = false;
            }
            float x = motionEvent.getX();
            float width = view.getWidth();
            ContentView contentView = this.listView;
            float computeScrollDelta = computeScrollDelta(0, x, width, contentView.getWidth());
            float computeScrollDelta2 = computeScrollDelta(1, motionEvent.getY(), view.getHeight(), contentView.getHeight());
            AttributeSelector attributeSelector = this.scrollState;
            attributeSelector.matchType = computeScrollDelta;
            attributeSelector.velocity = computeScrollDelta2;
            // Only the first qualifying event starts the runnable; isEdgeReached blocks further
            // starts while it stays set.
            if (!this.isEdgeReached && canScrollFurther()) {
                if (this.scrollRunnable == null) {
                    this.scrollRunnable = new DispatchRunnable(0, this);
                }
                this.isEdgeReached = true;
                this.isAnimating = true;
                // The first start waits delayMillis on the content view's animation timeline; once
                // isScrolling is set, or with no delay, the runnable runs immediately.
                if (this.isScrolling || this.delayMillis <= 0) {
                    this.scrollRunnable.run();
                } else {
                    DispatchRunnable dispatchRunnable = this.scrollRunnable;
                    WeakHashMap weakHashMap = ViewCompat.a;
                    contentView.postOnAnimationDelayed(dispatchRunnable, this.delayMillis);
                }
                this.isScrolling = true;
            }
        }
        return false;
    }
}
