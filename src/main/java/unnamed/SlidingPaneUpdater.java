/*
 * Runs a deferred update for a sliding pane, chosen by mode. Modes 0 and 1 only clear the pane's
 * updateScheduled flag. Any other mode brings the divider, the detail content and the lock mode in
 * line with whether the pane is open. When the pane is closed, the divider is shown and an
 * EmptyScreenFragment with the pane's emptyScreenText fills an empty container. When it is open,
 * the divider is hidden and the lock mode depends on whether the layout can slide. Finally the
 * pane listener is told onOpen if the layout is both slideable and open.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quarerix.summit.emptyScreen.EmptyScreenFragment;
import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.view.FixedSlidingPaneLayout;

public final class SlidingPaneUpdater implements Runnable {
    public final int mode;
    public final com.quarerix.summit.util.slidingPane.SlidingPane pane;

    public SlidingPaneUpdater(com.quarerix.summit.util.slidingPane.SlidingPane slidingPane, int i) {
        this.mode = i;
        this.pane = slidingPane;
    }

    @Override // java.lang.Runnable
    public final void run() {
        com.quarerix.summit.util.slidingPane.SlidingPane slidingPane = this.pane;
        switch (this.mode) {
            case 0:
                slidingPane.updateScheduled = false;
                return;
            case 1:
                slidingPane.updateScheduled = false;
                return;
            default:
                FixedSlidingPaneLayout layout = slidingPane.layout;
                int containerId = slidingPane.containerId;
                FragmentManager fragmentManager = slidingPane.fragmentManager;
                if (!layout.paneOpen) {
                    View childAt = layout.getChildAt(0);
                    // With no first child the method returns early, so the listener step is
                    // skipped as well.
                    if (childAt == null) {
                        return;
                    }
                    View view = childAt.findViewById(R.id.pane_divider);
                    if (view != null) {
                        // 0 is View.VISIBLE.
                        view.setVisibility(0);
                    }
                    // Show the empty screen in the detail pane when nothing is there yet.
                    if (fragmentManager.findFragmentById(containerId) == null) {
                        BackStackRecord backStackRecord = new BackStackRecord(fragmentManager);
                        backStackRecord.r = true;
                        String emptyScreenText = slidingPane.emptyScreenText;
                        Fragment fragment = new EmptyScreenFragment();
                        Bundle bundle = new Bundle();
                        // The text reaches the fragment as the ARG_TEXT argument in its Bundle.
                        bundle.putString("ARG_TEXT", emptyScreenText);
                        fragment.setArguments(bundle);
                        backStackRecord.m(containerId, fragment, null);
                        backStackRecord.g(true, true);
                    }
                } else {
                    View childAt = layout.getChildAt(0);
                    if (childAt == null) {
                        return;
                    }
                    View view = childAt.findViewById(R.id.pane_divider);
                    if (view != null) {
                        // 8 is View.GONE.
                        view.setVisibility(8);
                    }
                    // The lock mode follows whether the layout can currently slide.
                    if (layout.isSlideable()) {
                        layout.setLockMode(0);
                    } else {
                        layout.setLockMode(3);
                    }
                }
                // Reached from both branches unless a missing first child caused an early return.
                if (layout.isSlideable() && layout.paneOpen) {
                    slidingPane.paneListener.onOpen(layout);
                }
                return;
        }
    }
}
