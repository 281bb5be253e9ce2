/*
 * Base listener whose community selection only checks that its argument is non-null, and whose
 * range-change callback does nothing, so subclasses override only what they need.
 */
package unnamed;

import com.quarerix.summit.lemmy.CommunityRef;

public abstract class CommunityRefListenerAdapter implements CommunityRefListener2 {
	@Override
	public void onCommunitySelected(CommunityRef communityRef) {
		// getClass throws NullPointerException for a null reference.
		communityRef.getClass();
	}

	@Override
	public void onRangeChanged(long start, long end, Long startOrNull, Long endOrNull, int index) {
	}
}
