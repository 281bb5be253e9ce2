package unnamed;

import android.graphics.Canvas;
import android.view.ViewGroup;

/**
 * Draws a list's decorations (the comment thread lines) for the children of any view group, so
 * they can be drawn outside a RecyclerView's own decoration pass as well.
 */
public interface ViewGroupDecorator {
    void drawThreadLines(Canvas canvas, ViewGroup viewGroup);
}
