/*
 * Callbacks for cancelling, for choosing a CommunityRef, and for a changed range with optional
 * bounds and a count.
 */
package unnamed;

import com.quarerix.summit.lemmy.CommunityRef;

public interface CommunityRefListener2 {

    void onCancel();

    void onCommunitySelected(CommunityRef communityRef);

    void onRangeChanged(long start, long end, Long min, Long max, int count);
}
