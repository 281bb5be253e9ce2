/*
 * Turns a clicked community or person ref from the local stats screen into a page launch on the
 * fragment's activity; type 0 takes a CommunityRef and any other value takes a PersonRef.
 */
package unnamed;

import kotlin.Unit;

import com.quarerix.summit.lemmy.CommunityRef;
import com.quarerix.summit.lemmy.PersonRef;
import com.quarerix.summit.localTracking.screen.LocalStatsFragment;
import com.quarerix.summit.util.SummitActivity;

public final class LocalStatsNavigator implements Transform {
    public final int type;
    public final LocalStatsFragment fragment;

    public LocalStatsNavigator(LocalStatsFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object apply2(Object obj) {
        int type = this.type;
        Unit unit = Unit.INSTANCE;
        LocalStatsFragment localStatsFragment = this.fragment;
        // requireActivity throws if the fragment is detached, and the activity must be a
        // SummitActivity; both branches return Unit.
        switch (type) {
            case 0:
                CommunityRef communityRef = (CommunityRef) obj;
                ((SummitActivity) localStatsFragment.requireActivity()).launchPage(communityRef, false, false, null);
                return unit;
            default:
                PersonRef personRef = (PersonRef) obj;
                ((SummitActivity) localStatsFragment.requireActivity()).launchPage(personRef, false, false, null);
                return unit;
        }
    }
}
