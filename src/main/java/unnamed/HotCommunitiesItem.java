/*
 * Immutable list-row value holding a list of hot communities and a loading flag, with value-based
 * equals, hashCode and toString, so two rows with equal contents compare equal.
 */
package unnamed;

import java.util.List;

public final class HotCommunitiesItem implements ListItem2 {
    public final List hotCommunities;
    public final boolean isLoading;

    public HotCommunitiesItem(List list, boolean z) {
        this.hotCommunities = list;
        this.isLoading = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HotCommunitiesItem)) {
            return false;
        }
        HotCommunitiesItem hotCommunitiesItem = (HotCommunitiesItem) obj;
        return Equality.areEqual(this.hotCommunities, hotCommunitiesItem.hotCommunities) && this.isLoading == hotCommunitiesItem.isLoading;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false; a null list makes
        // this throw NullPointerException.
        return this.hotCommunities.hashCode() * 31 + (this.isLoading ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "HotCommunitiesItem(hotCommunities=" + this.hotCommunities + ", isLoading=" + this.isLoading + ')';
    }
}
