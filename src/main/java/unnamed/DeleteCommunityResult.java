/*
 * Immutable value holder around a CommunityResponse, with equality and hashing based only on that
 * response.
 */
package unnamed;

import com.quarerix.summit.api.dto.lemmy.CommunityResponse;

public final class DeleteCommunityResult {
    public final CommunityResponse communityResponse;

    public DeleteCommunityResult(CommunityResponse communityResponse) {
        // Null-checks the argument, so null throws NullPointerException and hashCode can use the
        // field without a check.
        communityResponse.getClass();
        this.communityResponse = communityResponse;
    }

    @Override
    public final boolean equals(Object object) {
        // The same instance is equal; otherwise the other object must be of this class with an
        // equal response.
        if (this != object) {
            if (!(object instanceof DeleteCommunityResult)) {
                return false;
            }
            if (!Equality.areEqual(this.communityResponse, ((DeleteCommunityResult)object).communityResponse)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.communityResponse.hashCode();
    }

    @Override
    public final String toString() {
        return "DeleteCommunityResult(communityResponse=" + this.communityResponse + ")";
    }
}
