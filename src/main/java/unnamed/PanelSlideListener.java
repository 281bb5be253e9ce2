/*
 * Reacts to a sliding pane's slide, open and close events, with all state kept on one shared
 * SlidingPaneController. Each event pushes a pane offset to the hosting SummitActivity when one is
 * attached. The open and close events also pass a Boolean to paneOpen and change the pane's lock
 * mode. Closing also runs a fragment transaction on the post fragment, with the branch chosen by
 * retainPostFragment. Every event ends by forwarding to the controller's optional PaneCallback.
 */
package unnamed;

import android.view.View;

import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.lemmy.post.PostFragment;
import com.quarerix.summit.util.SummitActivity;
import com.quarerix.summit.util.slidingPane.SlidingPaneController;
import com.quarerix.summit.view.FixedSlidingPaneLayout;

public final class PanelSlideListener implements SlideListener {
    public final SlidingPaneController state;

    public PanelSlideListener(SlidingPaneController controller) {
        this.state = controller;
    }

    @Override // unnamed.SlideListener
    public final void onPanelSlide(View view, float offset) {
        // A null view fails here with NullPointerException before any state changes.
        view.getClass();
        androidx.slidingpanelayout.widget.c paneLayout = this.state.slidingPaneLayout;
        FixedSlidingPaneLayout fixedSlidingPaneLayout = (FixedSlidingPaneLayout) paneLayout;
        if (fixedSlidingPaneLayout.x) {
            SlidingPaneController controller = this.state;
            SummitActivity activity = controller.fragment.getSummitActivity();
            // The offset update is skipped when no activity is attached or while
            // suppressOffsetUpdates is set. The value sent is derived from the slide fraction and
            // the span between the opened and closed offsets.
            if (activity != null && !controller.suppressOffsetUpdates) {
                float openedOffset = controller.openedOffset;
                float closedOffset = controller.closedOffset;
                activity.updatePaneOffset(MathUtils.interpolate(1.0f, offset, openedOffset - closedOffset, closedOffset), fixedSlidingPaneLayout.x);
            }
            // Fades the first child between half and full opacity. Example: offset 0 gives alpha
            // 0.5, offset 0.4 gives 0.7 and offset 1 gives 1.0.
            fixedSlidingPaneLayout.getChildAt(0).setAlpha((0.5f * offset) + 0.5f);
        }
        PaneCallback callback = this.state.callback;
        if (callback != null) {
            // The callback hears every slide, whichever branch ran above.
            callback.onPanelSlide(view, offset);
        }
    }

    @Override // unnamed.SlideListener
    public final void onPanelOpened(View view) {
        view.getClass();
        SlidingPaneController controller = this.state;
        androidx.slidingpanelayout.widget.c paneLayout = controller.slidingPaneLayout;
        FixedSlidingPaneLayout fixedSlidingPaneLayout = (FixedSlidingPaneLayout) paneLayout;
        SummitActivity activity = controller.fragment.getSummitActivity();
        if (activity != null) {
            // Sends the fixed opened offset rather than the last slide value.
            activity.updatePaneOffset(controller.openedOffset, fixedSlidingPaneLayout.x);
        }
        controller.paneOpen.b(Boolean.TRUE);
        paneLayout.setLockMode(0);
        PaneCallback callback = controller.callback;
        if (callback != null) {
            callback.onPanelOpened(view);
        }
    }

    @Override // unnamed.SlideListener
    public final void onPanelClosed(View view) {
        view.getClass();
        SlidingPaneController controller = this.state;
        // The retain flag is read once, so one value drives both the transaction choice and
        // whether a reference is kept.
        boolean z = controller.retainPostFragment;
        androidx.fragment.app.FragmentManager fragmentManager = controller.fragmentManager;
        androidx.slidingpanelayout.widget.c paneLayout = controller.slidingPaneLayout;
        FixedSlidingPaneLayout fixedSlidingPaneLayout = (FixedSlidingPaneLayout) paneLayout;
        SummitActivity activity = controller.fragment.getSummitActivity();
        if (activity != null) {
            activity.updatePaneOffset(controller.closedOffset, fixedSlidingPaneLayout.x);
        }
        androidx.fragment.app.Fragment postFragment = fragmentManager.findFragmentById(R.id.post_fragment_container);
        // The transaction runs only when a fragment sits in the post container.
        if (postFragment != null) {
            androidx.fragment.app.a transaction = new androidx.fragment.app.a(fragmentManager);
            if (z) {
                transaction.i(postFragment);
            } else {
                transaction.l(postFragment);
            }
            transaction.g(true, true);
            if (z) {
                // A retained fragment is stored only if it is a PostFragment; a fragment of any
                // other type stores null.
                controller.postFragment = postFragment instanceof PostFragment ? (PostFragment) postFragment : null;
            }
        }
        if (fixedSlidingPaneLayout.x) {
            SummitActivity activity2 = controller.fragment.getSummitActivity();
            if (activity2 != null) {
                activity2.updatePaneOffset(controller.closedOffset * 1.0f, fixedSlidingPaneLayout.x);
            }
        }
        // The Boolean and the lock mode change only after the fragment work, and before the
        // callback hears of the close.
        controller.paneOpen.b(Boolean.FALSE);
        paneLayout.setLockMode(3);
        PaneCallback callback = controller.callback;
        if (callback != null) {
            callback.onPanelClosed(view);
        }
    }
}
