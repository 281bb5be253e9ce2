/*
 * Lets a drawable inside a TextView drive redraws and animation through that view. Invalidation
 * runs only on the main thread, and calls from other threads are passed to a runnable posted to
 * the view. When the drawable's bounds differ from the last ones seen, the invalidator runs and
 * the stored bounds update; otherwise the view is only redrawn. The constructors differ only in
 * mode: mode 0 re-posts a TextViewRefresher, and mode 1 calls Invalidatable.invalidate.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

public final class TextViewDrawableCallback implements Drawable.Callback {
  public final int mode;
  public final TextView view;
  public final Invalidatable invalidator;
  /**
   * A copy of the bounds last acted on. getBounds returns the drawable's own Rect, so copying
   * keeps later changes from altering the stored value.
   */
  public Rect bounds;

  public TextViewDrawableCallback(TextView view, TextViewRefresher invalidator, Rect bounds) {
    mode = 0;
    this.view = view;
    this.invalidator = invalidator;
    this.bounds = new Rect(bounds);
  }

  public TextViewDrawableCallback(TextView view, Invalidatable invalidator, Rect bounds) {
    mode = 1;
    this.view = view;
    this.invalidator = invalidator;
    this.bounds = new Rect(bounds);
  }

  @Override
  public void invalidateDrawable(Drawable dr) {
    switch (mode) {
      case 0:
        if (Looper.myLooper() != Looper.getMainLooper()) {
          // Views may only be touched on the main thread, so the work is posted to the view
          // instead of done here.
          view.post(new SwitchRunnable(5, this, dr, false));
        } else {
          Rect rect = dr.getBounds();
          if (!bounds.equals(rect)) {
            // Bounds changed: re-post the refresher so the text is laid out again.
            TextViewRefresher refresher = (TextViewRefresher) invalidator;
            View refresherView = refresher.textView;
            // Removing before posting keeps at most one refresh pending, however many times the
            // bounds change before it runs.
            refresherView.removeCallbacks(refresher);
            refresherView.post(refresher);
            bounds = new Rect(rect);
          } else {
            view.postInvalidate();
          }
        }
        break;

      default:
        if (!Equality.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
          view.post(new DispatchRunnable4(3, this, dr));
        } else {
          Rect rect = dr.getBounds();
          if (!Equality.areEqual(bounds, rect)) {
            invalidator.invalidate();
            bounds = new Rect(rect);
          } else {
            view.postInvalidate();
          }
        }
        break;
    }
  }

  @Override
  public void scheduleDrawable(Drawable dr, Runnable what, long when) {
    switch (mode) {
      case 0:
        // The drawable gives an absolute uptimeMillis time, and subtracting the current time gives
        // the delay postDelayed expects. For example, when = now + 16 gives 16 ms.
        view.postDelayed(what, when - SystemClock.uptimeMillis());
        break;

      default:
        view.postDelayed(what, when - SystemClock.uptimeMillis());
        break;
    }
  }

  @Override
  public void unscheduleDrawable(Drawable dr, Runnable what) {
    switch (mode) {
      case 0:
        // Drops the runnable if it is still queued on the view.
        view.removeCallbacks(what);
        break;

      default:
        view.removeCallbacks(what);
        break;
    }
  }

}
