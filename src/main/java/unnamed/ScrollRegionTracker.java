/*
 * Keeps window-relative rectangles for watched views and pushes the full list to every listener's
 * gesture layout whenever one changes. It must be registered as a layout change listener, and
 * views whose id is not a key of watchedIds are ignored.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.quarerix.summit.main.MainFragment;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

public final class ScrollRegionTracker implements View.OnLayoutChangeListener {
    /**
     * Keyed by view id. Insertion order sets the order of the regions list, and re-putting an id
     * keeps its place.
     */
    public final LinkedHashMap rects = new LinkedHashMap();

    public final LinkedHashMap watchedIds = new LinkedHashMap();

    public final LinkedHashSet listeners = new LinkedHashSet();

    public final void notifyRegions() {
        List regions = CollectionUtils.toList(this.rects.values());
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            GestureRegionListener next = (GestureRegionListener) it.next();
            // Each listener is cast to MainFragment, so only MainFragment instances may be
            // registered.
            MainFragment mFragment = (MainFragment) next;
            MainBinding binding = (MainBinding) mFragment.getBinding();
            binding.gestureLayout.setChildGestureRegions(regions);
        }
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (this.watchedIds.keySet().contains(view.getId())) {
            if (view instanceof HorizontalScrollView) {
                HorizontalScrollView horizontalScrollView = (HorizontalScrollView) view;
                // A scroll view whose content fits needs no gesture region.
                if (horizontalScrollView.getChildCount() == 0) {
                    this.rects.remove(Integer.valueOf(horizontalScrollView.getId()));
                    notifyRegions();
                    return;
                } else if (horizontalScrollView.getWidth() >= horizontalScrollView.getPaddingLeft() + horizontalScrollView.getChildAt(0).getWidth() + horizontalScrollView.getPaddingRight()) {
                    this.rects.remove(Integer.valueOf(horizontalScrollView.getId()));
                    notifyRegions();
                    return;
                }
            }
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            // The rect spans the view's size from its window position, so location (100, 200),
            // width 300 and height 50 give (100, 200, 400, 250).
            this.rects.put(Integer.valueOf(view.getId()), new Rect(location[0], location[1], (right - left) + location[0], (bottom - top) + location[1]));
            notifyRegions();
        }
    }
}
