/*
 * Value object pairing a community reference with an account subscription. Equality and hashing
 * use both fields, so equal items always hash alike.
 */
package unnamed;

import com.quarerix.summit.lemmy.CommunityRef;

public final class CommunityItem implements ItemContract {

    public final CommunityRef.CommunityRefByName communityRef;
    public final AccountSubscription community;

    public CommunityItem(CommunityRef.CommunityRefByName communityRef, AccountSubscription community) {
        this.communityRef = communityRef;
        this.community = community;
    }

    @Override
    public final boolean equals(Object obj) {
        // The identity check short-circuits; otherwise both fields must be equal, and a null field
        // throws NullPointerException.
        if (this != obj) {
            if (obj instanceof CommunityItem) {
                CommunityItem MyCommunityItem = (CommunityItem) obj;

                if (this.communityRef.equals(MyCommunityItem.communityRef)
                    && this.community.equals(MyCommunityItem.community)) {

                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the two hashes as 31·a + b, the same fields equals compares.
        return this.communityRef.hashCode() * 31 + this.community.hashCode();
    }

    @Override
    public final String toString() {
        return "MyCommunityItem(communityRef=" + this.communityRef + ", community=" + this.community + ")";
    }
}
