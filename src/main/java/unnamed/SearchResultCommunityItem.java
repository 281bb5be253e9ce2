/*
 * Immutable search-result row for a community, carrying display text, the community data, a
 * monthly active user count and a checked flag. equals and hashCode use all four fields, so items
 * compare by content.
 */
package unnamed;

import com.quarerix.summit.api.dto.lemmy.CommunityView;

public final class SearchResultCommunityItem implements SearchResultItem {
    public final String text;
    public final CommunityView communityView;
    public final int monthlyActiveUsers;
    public final boolean isChecked;

    public SearchResultCommunityItem(String text, CommunityView communityView, int monthlyActiveUsers, boolean isChecked) {
        this.text = text;
        this.communityView = communityView;
        this.monthlyActiveUsers = monthlyActiveUsers;
        this.isChecked = isChecked;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchResultCommunityItem)) {
            return false;
        }
        SearchResultCommunityItem searchResultCommunityItem = (SearchResultCommunityItem) obj;
        // text goes through Equality.areEqual while communityView uses its own equals, so
        // communityView must be non-null here.
        return Equality.areEqual(this.text, searchResultCommunityItem.text) && this.communityView.equals(searchResultCommunityItem.communityView) && this.monthlyActiveUsers == searchResultCommunityItem.monthlyActiveUsers && this.isChecked == searchResultCommunityItem.isChecked;
    }

    public final int hashCode() {
        int hashCode = this.text.hashCode() * 31;
        CommunityView communityView = this.communityView;
        // Builds a 31-based hash in field order; the flag contributes 1231 or 1237, the same
        // values Boolean.hashCode uses.
        return ((((hashCode + communityView.hashCode()) * 31) + this.monthlyActiveUsers) * 31) + (this.isChecked ? 1231 : 1237);
    }

    public final String toString() {
        return "SearchResultCommunityItem(text=" + this.text + ", communityView=" + this.communityView + ", monthlyActiveUsers=" + this.monthlyActiveUsers + ", isChecked=" + this.isChecked + ")";
    }
}
