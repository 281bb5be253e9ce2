/*
 * Turns panel state changes into actions on one of two fragments, chosen by the type byte. For the
 * inbox it mirrors the panel into the activity's panel position, where 1.0 is fully open and 0.0
 * closed. Once a move ends at either end, it also refreshes the inbox's panel state. For the main
 * fragment it ignores the passed state and acts on the start panel state stored in the fragment's
 * state, restoring the panel when that state is open or closed.
 */
package unnamed;

import com.quarerix.summit.inbox.inbox.InboxFragment;
import com.quarerix.summit.main.MainActivity;
import com.quarerix.summit.main.MainFragment;
import com.quarerix.summit.util.BaseFragment;
import com.quarerix.summit.util.SummitActivity;

public final class PanelStateCallback {

    // selects which fragment kind this callback serves: 0 for the inbox, otherwise the main fragment
    public final byte type;

    public final BaseFragment fragment;

    public PanelStateCallback(BaseFragment baseFragment, byte type) {
        this.type = type;
        this.fragment = baseFragment;
    }

    public final void onPanelStateChanged(PanelState panelState) {
        PanelStateClosed closed = PanelStateClosed.INSTANCE;
        PanelStateOpen open = PanelStateOpen.INSTANCE;
        BaseFragment baseFragment = this.fragment;
        switch (this.type) {
            case 0:
                boolean equals = panelState.equals(open);
                // The cast requires type 0 to be paired with an InboxFragment; any other fragment
                // throws ClassCastException here.
                InboxFragment inboxFragment = (InboxFragment) baseFragment;
                if (equals) {
                    SummitActivity summitActivity = inboxFragment.getSummitActivity();
                    if (summitActivity != null) {
                        summitActivity.setPanelPosition(1.0f, true);
                    }
                    InboxFragment.updatePanelState(inboxFragment);
                    return;
                }
                if (panelState instanceof PanelStateSliding) {
                    SummitActivity summitActivity2 = inboxFragment.getSummitActivity();
                    if (summitActivity2 != null) {
                        // Sliding and settling offsets are inverted, so an offset of 0.25 puts the
                        // activity's panel at 0.75.
                        summitActivity2.setPanelPosition(1.0f - ((PanelStateSliding) panelState).offset, true);
                        return;
                    }
                    return;
                }
                if (panelState.equals(closed)) {
                    SummitActivity summitActivity3 = inboxFragment.getSummitActivity();
                    if (summitActivity3 != null) {
                        summitActivity3.setPanelPosition(0.0f, true);
                    }
                    InboxFragment.updatePanelState(inboxFragment);
                    return;
                }
                // Any state other than the four handled kinds is reported as unreachable.
                if (!(panelState instanceof PanelStateSettling)) {
                    Errors.unreachable();
                    return;
                }
                SummitActivity summitActivity4 = inboxFragment.getSummitActivity();
                if (summitActivity4 != null) {
                    summitActivity4.setPanelPosition(1.0f - ((PanelStateSettling) panelState).offset, true);
                    return;
                }
                return;
            default:
                MainFragment mainFragment = (MainFragment) baseFragment;
                // Nothing happens while the fragment is detached.
                if (mainFragment.isAttached()) {
                    mainFragment.beginPanelUpdate();
                    PanelState startPanelState = ((MainFragmentState) mainFragment.getFragmentState()).state.getStartPanelState();
                    if (Equality.areEqual(startPanelState, open)) {
                        // The overlay is dismissed on open only when the panel config is unlocked;
                        // restorePanel runs either way.
                        if (!mainFragment.getPanelConfig().isLocked) {
                            MainActivity mainActivity = mainFragment.getSummitActivity();
                            if (mainActivity != null) {
                                ActivityUtils.dismissOverlay(mainActivity);
                            }
                        }
                        mainFragment.restorePanel();
                        return;
                    }
                    // A sliding start state leaves the panel untouched, and a settling one reaches
                    // the end of the branch without any action.
                    if (startPanelState instanceof PanelStateSliding) {
                        return;
                    }
                    if (Equality.areEqual(startPanelState, closed)) {
                        mainFragment.restorePanel();
                        return;
                    }
                    if (!(startPanelState instanceof PanelStateSettling)) {
                        Errors.unreachable();
                    }
                }
                return;
        }
    }
}
