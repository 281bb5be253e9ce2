/*
 * Wraps a CommunityView as a ResultItem. Its id is the community's id, and its equality and hash
 * code both come from the wrapped view.
 */
package unnamed;

import com.quarerix.summit.api.dto.lemmy.CommunityView;

public final class CommunityResultItem implements ResultItem {
    public final CommunityView communityView;

    public CommunityResultItem(CommunityView communityView) {
        // A null view throws NullPointerException here rather than later in getId or hashCode.
        if (communityView == null) {
            communityView.getClass();
        }
        this.communityView = communityView;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        var result = false;

        // The class is final, so only another CommunityResultItem can pass this check; the two are
        // then equal exactly when their views are equal.
        if (!(other instanceof CommunityResultItem)) {
            return result;
        }

        var target = (CommunityResultItem)other;
        var thisView = this.communityView;
        var targetView = target.communityView;

        result = Equality.areEqual(thisView, targetView);
        return result;
    }

    @Override
    public final long getId() {
        return this.communityView.getCommunity().getId();
    }

    @Override
    public final int hashCode() {
        return this.communityView.hashCode();
    }

    @Override
    public final String toString() {
        return "CommunityResultView(communityView=" + this.communityView + ")";
    }
}
