/*
 * Item decoration whose onDraw acts only when the RecyclerView's adapter is of type m from the
 * date picker package and its layout manager is a GridLayoutManager; in every other setup it
 * returns without drawing.
 */
package unnamed;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class CalendarItemDecoration extends RecyclerDecoration {

    @Override
    public final void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerState state) {
        // Both type checks must pass before the casts below, or either cast would throw
        // ClassCastException.
        if ((recyclerView.getAdapter() instanceof com.google.android.material.datepicker.m) && (recyclerView.getLayoutManager() instanceof GridLayoutManager)) {
            com.google.android.material.datepicker.m adapter = (com.google.android.material.datepicker.m) recyclerView.getAdapter();
            GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            throw new NullPointerException();
        }
    }
}
