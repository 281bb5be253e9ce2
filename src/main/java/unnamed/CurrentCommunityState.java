/*
 * Immutable value for the current-community entry of a keyed list. It holds the community
 * reference, the site and community data loaded so far, whether loading is under way, and any
 * error. Equality and hashing cover all five fields, so two states differ as soon as any one of
 * them changes.
 */
package unnamed;

import com.quarerix.summit.api.dto.lemmy.CommunityView;
import com.quarerix.summit.api.dto.lemmy.GetSiteResponse;
import com.quarerix.summit.lemmy.CommunityRef;

public final class CurrentCommunityState extends KeyedItem {
    public final CommunityRef communityRef;
    public final GetSiteResponse siteResponse;
    public final CommunityView communityView;
    public final boolean isLoading;
    public final Throwable error;

    public CurrentCommunityState(CommunityRef communityRef, GetSiteResponse siteResponse, CommunityView communityView, boolean isLoading, Throwable error) {
        // Every instance passes the same fixed key, so the key never tells two states apart; only
        // the field comparison in equals() does.
        super("#current_community");
        this.communityRef = communityRef;
        this.siteResponse = siteResponse;
        this.communityView = communityView;
        this.isLoading = isLoading;
        this.error = error;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CurrentCommunityState)) {
            return false;
        }
        final CurrentCommunityState other = (CurrentCommunityState) obj;
        if (!Equality.areEqual(this.communityRef, other.communityRef)) {
            return false;
        }
        if (!Equality.areEqual(this.siteResponse, other.siteResponse)) {
            return false;
        }
        if (!Equality.areEqual(this.communityView, other.communityView)) {
            return false;
        }
        // The boolean is compared directly; the reference fields go through ArrayUtils.areEqual.
        if (this.isLoading != other.isLoading) {
            return false;
        }
        if (!Equality.areEqual(this.error, other.error)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // communityRef must be non-null, because its hashCode() is called without a null check.
        // The other reference fields contribute 0 when null.
        int result = this.communityRef.hashCode();
        result = result * 31 + ((siteResponse == null) ? 0 : this.siteResponse.hashCode());
        result = result * 31 + ((communityView == null) ? 0 : this.communityView.hashCode());
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        result = result * 31 + (this.isLoading ? 1231 : 1237);
        result = result * 31 + ((error == null) ? 0 : this.error.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        return "CurrentCommunity(communityRef=" + this.communityRef + ", siteResponse=" + this.siteResponse + ", communityView=" + this.communityView + ", isLoading=" + this.isLoading + ", error=" + this.error + ")";
    }
}
