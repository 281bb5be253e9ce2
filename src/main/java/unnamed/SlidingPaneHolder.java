/*
 * View binding over two sliding-pane layouts. getRoot reports the list pane, so the detail pane is
 * reached only through its field.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import com.quarerix.summit.view.FixedSlidingPaneLayout;

public final class SlidingPaneHolder implements ViewBinding {
    public final FixedSlidingPaneLayout detailPane;
    public final FixedSlidingPaneLayout listPane;

    public SlidingPaneHolder(FixedSlidingPaneLayout listPane, FixedSlidingPaneLayout detailPane) {
        this.listPane = listPane;
        this.detailPane = detailPane;
    }

    @Override
    public final View getRoot() {
        return this.listPane;
    }
}
