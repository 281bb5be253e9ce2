/*
 * Immutable entry for one community in a home list: the community reference, the user's item for
 * it, whether it is selected, and whether clicking it resets the tab. Equality, hash and toString
 * cover all four fields.
 */
package unnamed;

import com.quarerix.summit.lemmy.CommunityRef;
import com.quarerix.summit.user.UserCommunityItem;

public final class HomeCommunityItem implements DisplayItem {
    public final CommunityRef communityRef;
    public final UserCommunityItem userCommunityItem;
    public final boolean isSelected;
    public final boolean resetTabOnClick;

    public HomeCommunityItem(CommunityRef communityRef, UserCommunityItem userCommunityItem, boolean isSelected, boolean resetTabOnClick) {
        this.communityRef = communityRef;
        this.userCommunityItem = userCommunityItem;
        this.isSelected = isSelected;
        this.resetTabOnClick = resetTabOnClick;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HomeCommunityItem)) {
            return false;
        }
        HomeCommunityItem homeCommunityItem = (HomeCommunityItem) other;
        // userCommunityItem is compared by calling its own equals, so it must be non-null here;
        // both flags must match too.
        return Equality.areEqual(this.communityRef, homeCommunityItem.communityRef) && this.userCommunityItem.equals(homeCommunityItem.userCommunityItem) && this.isSelected == homeCommunityItem.isSelected && this.resetTabOnClick == homeCommunityItem.resetTabOnClick;
    }

    public final int hashCode() {
        // Fields are folded in order as ((ref * 31 + user) * 31 + selected) * 31 + reset, using
        // 1231 for true and 1237 for false, as Boolean.hashCode does.
        int hashCode = this.communityRef.hashCode() * 31;
        return ((((hashCode + this.userCommunityItem.hashCode()) * 31) + (this.isSelected ? 1231 : 1237)) * 31) + (this.resetTabOnClick ? 1231 : 1237);
    }

    public final String toString() {
        return "HomeCommunityItem(communityRef=" + this.communityRef + ", userCommunityItem=" + this.userCommunityItem + ", isSelected=" + this.isSelected + ", resetTabOnClick=" + this.resetTabOnClick + ")";
    }
}
