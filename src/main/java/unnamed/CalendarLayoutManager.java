/*
 * Lays out a MaterialCalendar's list in a line, scrolls to a position with a
 * CalendarSmoothScroller, and reserves extra layout space on both sides equal to one size of the
 * calendar's view.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.MaterialCalendar;

public final class CalendarLayoutManager extends LinearLayoutManager {
    public final MaterialCalendar calendar;
    public final int orientation;

    public CalendarLayoutManager(MaterialCalendar calendar, int layoutOrientation, int orientation) {
        super(layoutOrientation, false);
        this.calendar = calendar;
        // This orientation value, not the one passed to the superclass, decides whether I0 uses
        // width or height.
        this.orientation = orientation;
    }

    @Override
    public final void F0(RecyclerView recyclerView, int position) {
        // The scroller is built from the RecyclerView's context and aimed at position before it is
        // handed to G0.
        SmoothScrollerBase smoothScroller = new CalendarSmoothScroller(recyclerView.getContext());
        smoothScroller.targetPosition = position;
        G0(smoothScroller);
    }

    @Override
    public final void I0(LayoutState state, int[] extraLayoutSpace) {
        MaterialCalendar calendar = this.calendar;
        View calendarView = calendar.A;
        // Orientation 0 fills both slots with the view's width, so a view 1080 wide gives {1080,
        // 1080}; any other value uses the height.
        if (this.orientation == 0) {
            extraLayoutSpace[0] = calendarView.getWidth();
            extraLayoutSpace[1] = calendar.A.getWidth();
        } else {
            extraLayoutSpace[0] = calendarView.getHeight();
            extraLayoutSpace[1] = calendar.A.getHeight();
        }
    }
}
