/*
 * Snaps a RecyclerView driven by a LinearLayoutManager so that one child lines up with an edge or
 * the middle of the list after a scroll or fling. findSnapViewInternal picks the child nearest the
 * snap line through findClosestChild. calculateDistanceToFinalSnap turns that child into the x/y
 * pixels still to scroll. findTargetSnapPosition turns a fling velocity into an adapter position
 * using calculateFlingOffset. Orientation helpers are cached per layout manager in two pairs of
 * fields and rebuilt whenever the layout manager changes. attachToRecyclerView must run first,
 * because it sets recyclerView and isRtl, which the other methods read.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

public final class GravitySnapHelper extends SnapHelperBase {
  public final float maxFlingDistance = 100.0F;
  public final float flingDistanceRatio = -1f;
  public final int fixedFlingDistance = -1;
  public final int gravity = Gravity.START;
  /**
   * Decides whether START and END map to the low or the high side of the list. It is set only in
   * attachToRecyclerView from the default locale, so a later locale change takes effect only after
   * attaching again.
   */
  public boolean isRtl;
  /**
   * Pixels added to the offset for start alignment and subtracted from it for end alignment in
   * calculateDistanceToFinalSnap.
   */
  public int extraOffset;
  /**
   * Filled by getVerticalHelper and getHorizontalHelper. calculateFlingOffset also checks them
   * when choosing between a bounded and an unbounded fling.
   */
  public OrientationHelper verticalHelperCache;
  public OrientationHelper horizontalHelperCache;
  public final ScrollListener scrollListener = new ScrollListener();
  public RecyclerView recyclerView;

  /**
   * A second, separate pair of helper caches, used only by the CENTER branch of
   * calculateDistanceToFinalSnap and by findTargetSnapPosition.
   */
  public OrientationHelper verticalHelper;
  public OrientationHelper horizontalHelper;

  public GravitySnapHelper() {}

  @Override
  public final void attachToRecyclerView(RecyclerView recyclerView) {

    // scrollListener is taken out of the previous view's D0 before being handed to the new view,
    // so the old view no longer reports to this helper.
    RecyclerView currentRv = this.recyclerView;
    if (currentRv != null) {
      ScrollListener scrollListener = this.scrollListener;
      if (currentRv.D0 != null) {
        currentRv.D0.remove(scrollListener);
      }
    }

    if (recyclerView != null) {
      recyclerView.setOnFlingListener(null);
    }

    if (gravity == Gravity.START || gravity == Gravity.END) {
      isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())
          == View.LAYOUT_DIRECTION_RTL;
    }

    // The listener goes to the new view through j before the field is replaced. From then on, the
    // field points at the view whose context createScroller and calculateFlingOffset use.
    if (recyclerView != null) {
      recyclerView.j(this.scrollListener);
    }
    this.recyclerView = recyclerView;

    super.attachToRecyclerView(recyclerView);
  }

  @Override
  public final int[] calculateDistanceToFinalSnap(
      LayoutManager layoutManager, View targetView) {

    // CENTER measures each axis separately: the child's middle (helper.g plus half of helper.e)
    // minus the list's middle (helper.m plus half of helper.n). Example: g 100, e 40, m 0, n 300
    // gives 120 - 150 = -30. An axis whose layout-manager check fails gets 0.
    if (gravity == Gravity.CENTER) {
      int[] out = new int[2];
      if (layoutManager.d()) {
        OrientationHelper helper = this.horizontalHelper;
        if (helper == null || helper.b != layoutManager) {
          helper = new OrientationHelper(layoutManager, (byte) 0);
          this.horizontalHelper = helper;
        }
        out[0] = helper
                .g(targetView)
                + helper
                .e(targetView)
              / 2
            - (helper.m() + helper.n() / 2);
      } else {
        out[0] = 0;
      }

      if (layoutManager.e()) {
        OrientationHelper helper = verticalHelper;
        if (helper == null || helper.b != layoutManager) {
          helper = new OrientationHelper(layoutManager, (byte) 1);
          this.verticalHelper = helper;
        }
        out[1] = helper
                .g(targetView)
                + helper
                .e(targetView)
              / 2
            - (helper.m() + helper.n() / 2);
      } else {
        out[1] = 0;
      }

      return out;
    }

    int[] out = new int[2];
    if (layoutManager instanceof LinearLayoutManager) {
      LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
      // True for START on a left-to-right layout or END on a right-to-left one, and that selects
      // the start-edge branch. Every other gravity takes the end-edge branch.
      boolean isRightGravity =
          (isRtl)
              ? gravity == Gravity.END
              : gravity == Gravity.START;

      if (linearManager.d()) {
        if (isRightGravity) {
          // align to the start edge
          OrientationHelperBase helper = getHorizontalHelper(layoutManager);
          int start = helper.g(targetView);
          // A start lying at least halfway across is pulled back by the full helper.m. Example:
          // with m 200, a start of 150 passes the 100 threshold and gives -50, while a start of 60
          // stays 60.
          out[0] =
              start >= helper.m() / 2 ? start - helper.m() : start;
          out[0] += extraOffset;
        } else {
          // align to the end edge
          OrientationHelperBase helper = getHorizontalHelper(layoutManager);
          out[0] = distanceToCenter(targetView, helper);
          out[0] -= extraOffset;
        }
      } else if (linearManager.e()) {
        if (gravity == Gravity.TOP) {
          // align to the start edge
          OrientationHelperBase helper = getVerticalHelper(layoutManager);
          int start = helper.g(targetView);
          out[1] =
              start >= helper.m() / 2 ? start - helper.m() : start;
          out[1] += extraOffset;
        } else {
          // align to the end edge
          OrientationHelperBase helper = getVerticalHelper(layoutManager);
          out[1] = distanceToCenter(targetView, helper);
          out[1] -= extraOffset;
        }
      }
    }
    return out;
  }

  @Override
  public final SmoothScroller createScroller(LayoutManager layoutManager) {
    // Returns null when the layout manager cannot supply a scroll vector or no view has been
    // attached yet.
    return (layoutManager instanceof ScrollVectorProvider) && recyclerView != null
        ? new SnapScroller(this, recyclerView.getContext(), (byte) 1)
        : null;
  }

  @Override
  public final View findSnapView(LayoutManager layoutManager) {
    return findSnapViewInternal(layoutManager, true);
  }

  @Override
  public final int findTargetSnapPosition(
      LayoutManager layoutManager, int velocityX, int velocityY) {
    if (layoutManager instanceof ScrollVectorProvider) {
      // Each early -1 means there is no target: an empty adapter, no child near the snap line, a
      // child without a position, or no vector toward the last item.
      int count = layoutManager.F();
      if (count == 0) {
        return -1;
      }

      View currentView = findSnapViewInternal(layoutManager, true);
      if (currentView == null) {
        return -1;
      }

      int currentPosition = LayoutManager.K(currentView);
      if (currentPosition == -1) {
        return -1;
      }

      // The vector toward the last position shows which way positions grow. A negative component
      // flips the item offset so that it counts in position order.
      PointF point = ((ScrollVectorProvider) layoutManager).a(count - 1);
      if (point == null) {
        return -1;
      }

      int xVelocity = 0;
      if (layoutManager.d()) {
        OrientationHelper helper = horizontalHelper;
        if (helper == null || helper.b != layoutManager) {
          this.horizontalHelper = new OrientationHelper(layoutManager, (byte) 0);
        }

        xVelocity = calculateFlingOffset(layoutManager, horizontalHelper, velocityX, 0);
        if (point.x < 0f) {
          xVelocity = -xVelocity;
        }
      }

      int yVelocity = 0;
      if (layoutManager.e()) {
        OrientationHelper helper = verticalHelper;
        if (helper == null || helper.b != layoutManager) {
          this.verticalHelper = new OrientationHelper(layoutManager, (byte) 1);
        }

        yVelocity = calculateFlingOffset(layoutManager, verticalHelper, 0, velocityY);
        if (point.y < 0f) {
          yVelocity = -yVelocity;
        }
      }

      // If the vertical check holds, the vertical offset is used. Example: current position 5,
      // offset 4 and count 8 gives 9, which is clamped to 7; an offset of -9 gives -4, which is
      // clamped to 0. An offset of 0 returns -1.
      int flingEnd = (layoutManager.e()) ? yVelocity : xVelocity;
      if (flingEnd != 0) {
        int finalSnapPosition = currentPosition + flingEnd;
        if (finalSnapPosition < 0) {
          finalSnapPosition = 0;
        }
        if (finalSnapPosition >= count) {
          finalSnapPosition = count - 1;
        }
        return finalSnapPosition;
      }
    }

    return -1;
  }

  /**
   * Compares helper.d, the child's far edge, with a threshold halfway between helper.i and
   * helper.h. Example: i 0 and h 1000 put the threshold at 500, so an edge at 700 returns 700 -
   * 1000 = -300 and an edge at 300 returns 300 - 0 = 300.
   */
  public static int distanceToCenter(View targetView, OrientationHelperBase helper) {
    int snapGravity = helper.d(targetView);
    if (snapGravity >= helper.h() - (helper.h() - helper.i()) / 2) {
      snapGravity = helper.d(targetView) - helper.h();
    } else {
      snapGravity = snapGravity - helper.i();
    }
    return snapGravity;
  }

  /**
   * Returns how many items a fling covers: the fling's end point on the axis with the larger
   * magnitude, divided by the average pixel span of one visible item, then rounded. When both axes
   * are equal in magnitude, the vertical value is used. A zero or negative average span returns 0.
   */
  public final int calculateFlingOffset(
      LayoutManager layoutManager, OrientationHelperBase orientation, int velocityX, int velocityY) {
    int minPosition = Integer.MAX_VALUE;
    int[] flingDistance;
    if (this.recyclerView != null
        && (this.verticalHelperCache != null || this.horizontalHelperCache != null)
        && (fixedFlingDistance != -1 || flingDistanceRatio != -1f)) {
      Context context = recyclerView.getContext();
      Scroller scroller = new Scroller(context, new DecelerateInterpolator());
      // the fling is bounded by a fixed distance or a share of the list's size
      int maxDistance;
      if (flingDistanceRatio == -1f) {
        maxDistance = fixedFlingDistance == -1 ? Integer.MAX_VALUE : fixedFlingDistance;
      } else if (this.verticalHelperCache != null) {
        maxDistance = (int) (recyclerView.getHeight() * flingDistanceRatio);
      } else if (this.horizontalHelperCache == null) {
        maxDistance = Integer.MAX_VALUE;
      } else {
        maxDistance = (int) (recyclerView.getWidth() * flingDistanceRatio);
      }
      scroller.fling(0, 0, velocityX, velocityY, -maxDistance, maxDistance, -maxDistance, maxDistance);
      flingDistance = new int[] {scroller.getFinalX(), scroller.getFinalY()};
    } else {
      flingScroller.fling(0, 0, velocityX, velocityY,
          Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);
      flingDistance = new int[] {flingScroller.getFinalX(), flingScroller.getFinalY()};
    }

    float averageSpan = 1.0F;
    int count = layoutManager.v();
    if (count != 0) {
      View viewWithMinimumStart = null;
      int maxPosition = Integer.MIN_VALUE;
      View viewWithMaximumEnd = null;

      // Children with position -1 are skipped. The rest give the lowest and highest on-screen
      // positions and the views holding them.
      for (int i = 0; i < count; ++i) {
        View child = layoutManager.u(i);
        int position = LayoutManager.K(child);
        if (position != -1) {
          if (position < minPosition) {
            viewWithMinimumStart = child;
            minPosition = position;
          }

          if (position > maxPosition) {
            viewWithMaximumEnd = child;
            maxPosition = position;
          }
        }
      }

      if (viewWithMinimumStart != null && viewWithMaximumEnd != null) {
        // The span runs from the smaller start to the larger end of those two views and is split
        // over every position between them. Example: positions 3 to 7 spanning 0 to 500 give 100
        // per item, so a fling ending at 350 returns round(3.5) = 4. A zero span keeps 1, so the
        // result is then in pixels.
        int startOfFirstView =
            Math.min(orientation.g(viewWithMinimumStart), orientation.g(viewWithMaximumEnd));
        int spanOfViews =
            Math.max(orientation.d(viewWithMinimumStart), orientation.d(viewWithMaximumEnd))
                - startOfFirstView;
        if (spanOfViews != 0) {
          averageSpan = spanOfViews * 1.0F / (maxPosition - minPosition + 1);
        }
      }
    }

    if (averageSpan <= 0f) {
      return 0;
    }

    // the larger axis of the fling decides how many items are passed
    return Math.round(
        (Math.abs(flingDistance[0]) > Math.abs(flingDistance[1]) ? flingDistance[0] : flingDistance[1])
            / averageSpan);
  }

  public final View findSnapViewInternal(LayoutManager layoutManager, boolean edgesTest) {
    View result = null;
    OrientationHelperBase helper;
    // TOP and BOTTOM reuse START and END on the vertical helper. CENTER uses the horizontal helper
    // when layoutManager.d holds and the vertical one otherwise. Any other gravity leaves the
    // result null.
    switch (gravity) {
      case Gravity.START:
        helper = getHorizontalHelper(layoutManager);
        result = findClosestChild(layoutManager, helper, Gravity.START, edgesTest);
        break;
      case Gravity.END:
        helper = getHorizontalHelper(layoutManager);
        result = findClosestChild(layoutManager, helper, Gravity.END, edgesTest);
        break;
      case Gravity.TOP:
        helper = getVerticalHelper(layoutManager);
        result = findClosestChild(layoutManager, helper, Gravity.START, edgesTest);
        break;
      case Gravity.BOTTOM:
        helper = getVerticalHelper(layoutManager);
        result = findClosestChild(layoutManager, helper, Gravity.END, edgesTest);
        break;
      case Gravity.CENTER:
        helper = (layoutManager.d())
            ? getHorizontalHelper(layoutManager)
            : getVerticalHelper(layoutManager);
        result = findClosestChild(layoutManager, helper, Gravity.CENTER, edgesTest);
        break;
      default:
        break;
    }

    if (result != null) {
      RecyclerView.M(result);
    }

    return result;
  }

  /**
   * Returns null when there are no children or the manager is not a LinearLayoutManager. With
   * edgesTest, atEdge holds at either end for CENTER, only at the last position for the gravities
   * selected by checksLastItem, and otherwise only at position 0.
   */
  public final View findClosestChild(
      LayoutManager layoutManager,
      OrientationHelperBase orientation,
      int gravity,
      boolean edgesTest) {
    int childCount = layoutManager.v();
    View closestChild = null;
    if (childCount != 0 && layoutManager instanceof LinearLayoutManager) {
      if (edgesTest) {
        LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
        int snapGravity = this.gravity;

        // no snapping once the list already rests at the edge it snaps towards
        boolean checksLastItem = linearManager.t
            ? snapGravity == Gravity.END || snapGravity == Gravity.BOTTOM
            : snapGravity == Gravity.START || snapGravity == Gravity.TOP;
        boolean atEdge;
        if (checksLastItem) {
          atEdge = linearManager.U0() == linearManager.F() - 1;
        } else if (snapGravity == Gravity.CENTER) {
          atEdge = linearManager.Q0() == 0 || linearManager.U0() == linearManager.F() - 1;
        } else {
          atEdge = linearManager.Q0() == 0;
        }

        if (atEdge) {
          return null;
        }
      }

      RecyclerView attachedView = layoutManager.b;
      // The reference middle is used only by the centre distance below. It is helper.m plus half
      // of helper.n when the attached view's B is set, and half of helper.h otherwise.
      int center =
          attachedView != null && attachedView.B
              ? orientation.m()
              + orientation.n()
              / 2
              : orientation.h()
          / 2;

      boolean minGravity =
          (gravity == Gravity.START && !isRtl)
              || (gravity == Gravity.END && isRtl);
      boolean maxGravity =
          (gravity == Gravity.START && isRtl)
              || (gravity == Gravity.END && !isRtl);

      int absDistance = Integer.MAX_VALUE;

      // A strict comparison keeps the earliest child on ties. Example for the low side: children
      // starting at -30 and 80 give distances 30 and 80, so the first child is chosen.
      for (int i = 0; i < childCount; ++i) {
        View child = layoutManager.u(i);
        int childSize;
        if (minGravity) {
          childSize =
              (int) Math.abs((double) orientation.g(child));
        } else if (maxGravity) {
          childSize =
              (int) Math.abs((double) (orientation.d(child) - orientation.h()));
        } else {
          int childCenter = orientation.g(child)
                  + orientation.e(child)
                / 2;
          childSize =
              (int) Math.abs((double) (childCenter - center));
        }

        if (childSize < absDistance) {
          absDistance = childSize;
          closestChild = child;
        }
      }
    }

    return closestChild;
  }

  /**
   * Returns the cached helper while its b still refers to the given layout manager. Otherwise a
   * new helper is built, stored and returned, so a swapped layout manager never gets a stale
   * helper.
   */
  public final OrientationHelperBase getHorizontalHelper(LayoutManager layoutManager) {
    OrientationHelperBase helper = horizontalHelperCache;
    if (helper == null || helper.b != layoutManager) {
      return (horizontalHelperCache = new OrientationHelper(layoutManager, (byte) 0));
    }
    return helper;
  }

  public final OrientationHelperBase getVerticalHelper(LayoutManager layoutManager) {
    OrientationHelperBase helper = verticalHelperCache;
    if (helper == null || helper.b != layoutManager) {
      return (verticalHelperCache = new OrientationHelper(layoutManager, (byte) 1));
    }
    return helper;
  }
}
