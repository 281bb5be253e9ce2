/*
 * Stand-in for com.discord:panels (published only on JitPack, not to be had here): a layout of a
 * center panel over side panels. Its children are the start panel, then the end panel, then the
 * center panel (the last child drawn on top); with two children there is no end panel. Dragging the
 * center panel sideways, or openStartPanel()/openEndPanel()/closePanels(), slides it off to show a
 * side panel; a lock state keeps a side panel open or closed. A tap on the center panel while a side
 * panel is open closes it. Touches that start in a child gesture region (e.g. a horizontal scroller)
 * are left to that child. The side panels' state changes go to their PanelStateListeners.
 */
package com.discord.panels;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class OverlappingPanelsLayout extends FrameLayout {

    public enum Panel { START, CENTER, END }

    public enum LockState { OPEN, CLOSE, UNLOCKED }

    public interface PanelStateListener {
        void onPanelStateChange(PanelState panelState);
    }

    private static final long SETTLE_DURATION_MS = 250;

    private View startPanel;
    private View endPanel;
    private View centerPanel;

    private float startPanelOpenedCenterPanelX;
    private float endPanelOpenedCenterPanelX;

    private LockState startPanelLockState = LockState.UNLOCKED;
    private LockState endPanelLockState = LockState.UNLOCKED;
    private Panel selectedPanel = Panel.CENTER;
    /** A panel asked for before the layout knew the panels' widths. */
    private Panel pendingPanel;

    private PanelState startPanelState = PanelState.Closed.INSTANCE;
    private PanelState endPanelState = PanelState.Closed.INSTANCE;
    private final List<PanelStateListener> startPanelStateListeners = new ArrayList<>();
    private final List<PanelStateListener> endPanelStateListeners = new ArrayList<>();

    private List<Rect> childGestureRegions = Collections.emptyList();

    private final int touchSlop;
    private final int minFlingVelocity;
    private VelocityTracker velocityTracker;
    private boolean isDragging;
    private boolean touchInChildGestureRegion;
    private boolean tapOnCenterPanelOfOpenLayout;
    private float downX;
    private float downY;
    private float downCenterPanelX;
    private ValueAnimator animator;

    public OverlappingPanelsLayout(Context context) {
        this(context, null);
    }

    public OverlappingPanelsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverlappingPanelsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        startPanel = getChildAt(0);
        if (getChildCount() > 2) {
            endPanel = getChildAt(1);
            centerPanel = getChildAt(2);
        } else {
            centerPanel = getChildAt(1);
        }
        startPanel.setVisibility(INVISIBLE);
        if (endPanel != null) {
            endPanel.setVisibility(INVISIBLE);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The center panel slides until its start edge meets the start panel's end edge (or its
        // end edge meets the end panel's start edge).
        startPanelOpenedCenterPanelX = startPanel.getRight();
        endPanelOpenedCenterPanelX = endPanel != null ? endPanel.getLeft() - getWidth() : 0f;
        Panel panel = pendingPanel != null ? pendingPanel : selectedPanel;
        pendingPanel = null;
        if (animator == null || !animator.isRunning()) {
            moveCenterPanel(centerPanelXOf(panel));
            settle(panel);
        }
    }

    public void openStartPanel() {
        if (startPanelLockState != LockState.CLOSE && endPanelLockState != LockState.OPEN) {
            goTo(Panel.START);
        }
    }

    public void openEndPanel() {
        if (endPanel != null && endPanelLockState != LockState.CLOSE && startPanelLockState != LockState.OPEN) {
            goTo(Panel.END);
        }
    }

    public void closePanels() {
        if (startPanelLockState != LockState.OPEN && endPanelLockState != LockState.OPEN) {
            goTo(Panel.CENTER);
        }
    }

    public Panel getSelectedPanel() {
        return selectedPanel;
    }

    public void setStartPanelLockState(LockState lockState) {
        startPanelLockState = lockState;
        if (lockState == LockState.OPEN) {
            goTo(Panel.START);
        } else if (lockState == LockState.CLOSE && (selectedPanel == Panel.START || isMovingTowards(Panel.START))) {
            goTo(Panel.CENTER);
        }
    }

    public void setEndPanelLockState(LockState lockState) {
        endPanelLockState = lockState;
        if (lockState == LockState.OPEN) {
            goTo(Panel.END);
        } else if (lockState == LockState.CLOSE && (selectedPanel == Panel.END || isMovingTowards(Panel.END))) {
            goTo(Panel.CENTER);
        }
    }

    public void registerStartPanelStateListeners(PanelStateListener... listeners) {
        startPanelStateListeners.addAll(Arrays.asList(listeners));
    }

    public void registerEndPanelStateListeners(PanelStateListener... listeners) {
        endPanelStateListeners.addAll(Arrays.asList(listeners));
    }

    /** Regions (in window coordinates) where a horizontal drag belongs to the child under it. */
    public void setChildGestureRegions(List<Rect> childGestureRegions) {
        this.childGestureRegions = childGestureRegions;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(event);
                // Over an open layout, the visible part of the center panel only closes it.
                return tapOnCenterPanelOfOpenLayout;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(event);
                return startDragIfSideways(event);
            default:
                return isDragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(event);
                if (isDragging || startDragIfSideways(event)) {
                    float x = downCenterPanelX + event.getX() - downX;
                    moveCenterPanel(Math.max(minCenterPanelX(), Math.min(maxCenterPanelX(), x)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                trackVelocity(event);
                if (isDragging) {
                    velocityTracker.computeCurrentVelocity(1000);
                    goTo(settleTarget(velocityTracker.getXVelocity()));
                } else if (tapOnCenterPanelOfOpenLayout && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    closePanels();
                }
                endGesture();
                return true;
            default:
                return true;
        }
    }

    private void startGesture(MotionEvent event) {
        if (animator != null) {
            animator.cancel();
        }
        downX = event.getX();
        downY = event.getY();
        downCenterPanelX = centerPanel.getTranslationX();
        isDragging = false;
        touchInChildGestureRegion = false;
        for (Rect region : childGestureRegions) {
            if (region.contains((int) event.getRawX(), (int) event.getRawY())) {
                touchInChildGestureRegion = true;
                break;
            }
        }
        float centerPanelLeft = centerPanel.getLeft() + downCenterPanelX;
        tapOnCenterPanelOfOpenLayout = downCenterPanelX != 0f
                && downX >= centerPanelLeft && downX < centerPanelLeft + centerPanel.getWidth();
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.clear();
        velocityTracker.addMovement(event);
    }

    private void trackVelocity(MotionEvent event) {
        if (velocityTracker != null) {
            velocityTracker.addMovement(event);
        }
    }

    private void endGesture() {
        isDragging = false;
        tapOnCenterPanelOfOpenLayout = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /** Starts a drag once the finger has moved sideways past the touch slop in a direction a panel can go. */
    private boolean startDragIfSideways(MotionEvent event) {
        if (isDragging) {
            return true;
        }
        float dx = event.getX() - downX;
        float dy = event.getY() - downY;
        if (touchInChildGestureRegion || Math.abs(dx) <= touchSlop || Math.abs(dx) <= Math.abs(dy)) {
            return false;
        }
        float x = centerPanel.getTranslationX();
        boolean canMove = dx > 0 ? x < maxCenterPanelX() : x > minCenterPanelX();
        if (canMove) {
            isDragging = true;
            // The drag goes on from where the finger is now.
            downX = event.getX();
            downCenterPanelX = x;
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return isDragging;
    }

    private float maxCenterPanelX() {
        if (endPanelLockState == LockState.OPEN) {
            return endPanelOpenedCenterPanelX;
        }
        return startPanelLockState == LockState.CLOSE ? 0f : startPanelOpenedCenterPanelX;
    }

    private float minCenterPanelX() {
        if (startPanelLockState == LockState.OPEN) {
            return startPanelOpenedCenterPanelX;
        }
        return endPanel == null || endPanelLockState == LockState.CLOSE ? 0f : endPanelOpenedCenterPanelX;
    }

    /** After a drag: a fling goes on to the next stop in its direction, else the nearest stop wins. */
    private Panel settleTarget(float velocityX) {
        float x = centerPanel.getTranslationX();
        if (Math.abs(velocityX) > minFlingVelocity) {
            if (velocityX > 0) {
                return x > 0 ? Panel.START : x < 0 ? Panel.CENTER : selectedPanel;
            }
            return x < 0 ? Panel.END : x > 0 ? Panel.CENTER : selectedPanel;
        }
        if (x > 0) {
            return x > startPanelOpenedCenterPanelX / 2 ? Panel.START : Panel.CENTER;
        }
        if (x < 0) {
            return x < endPanelOpenedCenterPanelX / 2 ? Panel.END : Panel.CENTER;
        }
        return Panel.CENTER;
    }

    private float centerPanelXOf(Panel panel) {
        switch (panel) {
            case START:
                return startPanelOpenedCenterPanelX;
            case END:
                return endPanelOpenedCenterPanelX;
            default:
                return 0f;
        }
    }

    private boolean isMovingTowards(Panel panel) {
        float x = centerPanel.getTranslationX();
        return panel == Panel.START ? x > 0 : x < 0;
    }

    /** Slides the center panel to [panel]'s place, animated. */
    private void goTo(final Panel panel) {
        if (!isLaidOut()) {
            pendingPanel = panel;
            return;
        }
        if (animator != null) {
            animator.cancel();
        }
        float from = centerPanel.getTranslationX();
        float to = centerPanelXOf(panel);
        if (from == to) {
            settle(panel);
            return;
        }
        final ValueAnimator settleAnimator = ValueAnimator.ofFloat(from, to);
        settleAnimator.setDuration(SETTLE_DURATION_MS);
        settleAnimator.addUpdateListener(a -> moveCenterPanel((Float) a.getAnimatedValue()));
        settleAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    settle(panel);
                }
            }
        });
        animator = settleAnimator;
        settleAnimator.start();
    }

    private void settle(Panel panel) {
        selectedPanel = panel;
        moveCenterPanel(centerPanelXOf(panel));
    }

    private void moveCenterPanel(float x) {
        float previousX = centerPanel.getTranslationX();
        centerPanel.setTranslationX(x);
        startPanel.setVisibility(x > 0 ? VISIBLE : INVISIBLE);
        if (endPanel != null) {
            endPanel.setVisibility(x < 0 ? VISIBLE : INVISIBLE);
        }
        PanelState startState = stateOf(x, previousX, startPanelOpenedCenterPanelX);
        if (startState != startPanelState) {
            startPanelState = startState;
            for (PanelStateListener listener : new ArrayList<>(startPanelStateListeners)) {
                listener.onPanelStateChange(startState);
            }
        }
        if (endPanel != null) {
            PanelState endState = stateOf(-x, -previousX, -endPanelOpenedCenterPanelX);
            if (endState != endPanelState) {
                endPanelState = endState;
                for (PanelStateListener listener : new ArrayList<>(endPanelStateListeners)) {
                    listener.onPanelStateChange(endState);
                }
            }
        }
    }

    /** The state of a side panel that is fully open when the center panel is [openedX] away. */
    private static PanelState stateOf(float x, float previousX, float openedX) {
        if (x <= 0f) {
            return PanelState.Closed.INSTANCE;
        }
        if (x >= openedX) {
            return PanelState.Opened.INSTANCE;
        }
        return x >= previousX ? PanelState.Opening.INSTANCE : PanelState.Closing.INSTANCE;
    }
}
