package unnamed;

import android.graphics.PointF;
import android.view.View;

/** A {@link SnapHelperBase} that snaps to the child closest to the center of the list. */
public class CenterSnapHelper extends SnapHelperBase {

  public OrientedScrollAxisHelper verticalHelper;
  public OrientedScrollAxisHelper horizontalHelper;

  /**
   * Returns {dx, dy}. An axis that cannot scroll gets 0, and a positive value means the child's
   * center lies past the container's center.
   */
  @Override
  public final int[] calculateDistanceToFinalSnap(RecyclerLayoutManager layoutManager, View targetView) {
    int[] out = new int[2];
    if (layoutManager.canScrollHorizontally()) {
      out[0] = distanceToCenter(targetView, getHorizontalHelper(layoutManager));
    } else {
      out[0] = 0;
    }

    if (layoutManager.canScrollVertically()) {
      out[1] = distanceToCenter(targetView, getVerticalHelper(layoutManager));
    } else {
      out[1] = 0;
    }

    return out;
  }

  @Override
  public final SmoothScrollerBase createScroller(RecyclerLayoutManager layoutManager) {
    // A scroller is made only for layout managers that can report scroll vectors; otherwise null
    // is returned.
    if (!(layoutManager instanceof ScrollVectorSource)) {
      return null;
    }
    return new SnapScroller(this, recyclerView.getContext(), 2);
  }

  @Override
  public View findSnapView(RecyclerLayoutManager layoutManager) {
    // When both axes can scroll, the vertical axis wins.
    if (layoutManager.canScrollVertically()) {
      return findCenterView(layoutManager, getVerticalHelper(layoutManager));
    } else if (layoutManager.canScrollHorizontally()) {
      return findCenterView(layoutManager, getHorizontalHelper(layoutManager));
    }
    return null;
  }

  @Override
  public final int findTargetSnapPosition(RecyclerLayoutManager layoutManager, int velocityX, int velocityY) {
    int itemCount = layoutManager.getItemCount();
    if (itemCount == 0) {
      return -1;
    }

    ScrollAxisHelper helper = null;
    if (layoutManager.canScrollVertically()) {
      helper = getVerticalHelper(layoutManager);
    } else if (layoutManager.canScrollHorizontally()) {
      helper = getHorizontalHelper(layoutManager);
    }

    if (helper == null) {
      return -1;
    }

    // The sentinels let any non-positive or non-negative distance win the first time. A child
    // centered exactly (distance 0) counts as both before and after.
    View closestChildBeforeCenter = null;
    int distanceBefore = Integer.MIN_VALUE;
    View closestChildAfterCenter = null;
    int distanceAfter = Integer.MAX_VALUE;

    // Find the first view before the center, and the first view after the center
    int childCount = layoutManager.getChildCount();
    for (int i = 0; i < childCount; i++) {
      View child = layoutManager.getChildAt(i);
      if (child == null) {
        continue;
      }
      int distance = distanceToCenter(child, helper);
      if (distance <= 0 && distance > distanceBefore) {
        // Child is before the center and closer then the previous best
        distanceBefore = distance;
        closestChildBeforeCenter = child;
      }
      if (distance >= 0 && distance < distanceAfter) {
        // Child is after the center and closer then the previous best
        distanceAfter = distance;
        closestChildAfterCenter = child;
      }
    }

    // Depending on the direction of the fling, choose the first view before or after the center
    boolean forwardDirection;
    if (layoutManager.canScrollHorizontally()) {
      forwardDirection = velocityX > 0;
    } else {
      forwardDirection = velocityY > 0;
    }
    if (forwardDirection && closestChildAfterCenter != null) {
      return RecyclerLayoutManager.getPosition(closestChildAfterCenter);
    } else if (!forwardDirection && closestChildBeforeCenter != null) {
      return RecyclerLayoutManager.getPosition(closestChildBeforeCenter);
    }

    // No child lies on the fling side, so take the nearest child on the other side and step one
    // position in the fling direction.
    View visibleView = forwardDirection ? closestChildBeforeCenter : closestChildAfterCenter;
    if (visibleView != null) {
      int visiblePosition = RecyclerLayoutManager.getPosition(visibleView);
      // A scroll vector pointing backwards at the last item means the layout is reversed
      boolean reverseLayout = false;
      int currentItemCount = layoutManager.getItemCount();
      if (layoutManager instanceof ScrollVectorSource) {
        PointF vectorForEnd =
            ((ScrollVectorSource) layoutManager).computeScrollVectorForPosition(currentItemCount - 1);
        if (vectorForEnd != null && (vectorForEnd.x < 0.0F || vectorForEnd.y < 0.0F)) {
          reverseLayout = true;
        }
      }
      // For example, visible position 5 with a forward fling gives 6, or 4 when the layout is
      // reversed.
      int snapToPosition =
          visiblePosition
              + (reverseLayout == forwardDirection ? -1 : +1);

      // A step past either end of the adapter yields -1 rather than a clamped position.
      if (snapToPosition < 0 || snapToPosition >= itemCount) {
        // Return -1 so a scroll snap does not occur
        return -1;
      }
      return snapToPosition;
    }

    return -1;
  }

  public final ScrollAxisHelper getHorizontalHelper(RecyclerLayoutManager layoutManager) {
    // Cached, and rebuilt only when a different layout manager is passed in.
    if (horizontalHelper == null || horizontalHelper.layoutManager != layoutManager) {
      horizontalHelper = new OrientedScrollAxisHelper(layoutManager, 0);
    }
    return horizontalHelper;
  }

  public final ScrollAxisHelper getVerticalHelper(RecyclerLayoutManager layoutManager) {
    if (verticalHelper == null || verticalHelper.layoutManager != layoutManager) {
      verticalHelper = new OrientedScrollAxisHelper(layoutManager, 1);
    }
    return verticalHelper;
  }

  /**
   * Estimate a good view to snap to when fling velocities are not available.
   *
   * <p>This method chooses the child closes to the center of the {@link RecyclerView}. The
   * distance is measured according to the orientation of the helper.
   */
  public static View findCenterView(RecyclerLayoutManager layoutManager, ScrollAxisHelper helper) {
    int childCount = layoutManager.getChildCount();
    if (childCount == 0) {
      return null;
    }
    View closestChild = null;
    // For example, start padding 16 and total space 1000 give a center of 516. Integer division
    // rounds down.
    final int center = helper.getStartAfterPadding() + helper.getTotalSpace() / 2;
    int absClosest = Integer.MAX_VALUE;

    for (int i = 0; i < childCount; i++) {
      final View child = layoutManager.getChildAt(i);
      int childCenter =
          helper.getDecoratedStart(child) + (helper.getDecoratedMeasurement(child) / 2);
      int absDistance = Math.abs(childCenter - center);

      /** if child center is closer than previous closest, set it as closest */
      if (absDistance < absClosest) {
        absClosest = absDistance;
        closestChild = child;
      }
    }
    return closestChild;
  }

  /**
   * Negative when the child's center lies before the container's center. For example, start 400
   * and size 100 give a child center of 450, and 450 - 516 = -66.
   */
  public static int distanceToCenter(View targetView, ScrollAxisHelper helper) {
    final int childCenter =
        helper.getDecoratedStart(targetView) + (helper.getDecoratedMeasurement(targetView) / 2);
    final int containerCenter = helper.getStartAfterPadding() + (helper.getTotalSpace() / 2);
    return childCenter - containerCenter;
  }
}
