/*
 * Relays each CommunityRefListener2 callback, with its arguments unchanged, to every listener in
 * the tracker's listeners collection, in that collection's iteration order.
 */
package unnamed;

import com.quarerix.summit.lemmy.CommunityRef;
import com.quarerix.summit.localTracking.LocalTracker;

import java.util.Iterator;

public final class TrackingListenerBroadcaster implements CommunityRefListener2 {
    public final LocalTracker tracker;

    public TrackingListenerBroadcaster(LocalTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void onChanged() {
        // Listeners are read from the tracker on every call, so ones added later receive later
        // events. An exception from one listener stops delivery to the rest.
        Iterator it = tracker.listeners.iterator();
        while (it.hasNext()) {
            ((CommunityRefListener2) it.next()).onChanged();
        }
    }

    @Override
    public final void onCommunityChanged(CommunityRef communityRef) {
        Iterator it = tracker.listeners.iterator();
        while (it.hasNext()) {
            ((CommunityRefListener2) it.next()).onCommunityChanged(communityRef);
        }
    }

    @Override
    public final void onEntryChanged(long l, long l2, Long l3, Long l4, int i) {
        Iterator it = tracker.listeners.iterator();
        while (it.hasNext()) {
            ((CommunityRefListener2) it.next()).onEntryChanged(l, l2, l3, l4, i);
        }
    }
}
