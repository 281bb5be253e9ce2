/*
 * Pairs a by-name community reference with an optional icon url, and compares as a value on both
 * fields.
 */
package unnamed;

import com.quarerix.summit.lemmy.CommunityRef;

public final class CommunityIcon implements IconSpec {
    public final CommunityRef.CommunityRefByName communityRef;
    public final String url;

    public CommunityIcon(CommunityRef.CommunityRefByName communityRefByName, String str) {
        this.communityRef = communityRefByName;
        this.url = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CommunityIcon)) {
            return false;
        }
        CommunityIcon communityIcon = (CommunityIcon) obj;
        return this.communityRef.equals(communityIcon.communityRef) && Equality.areEqual(this.url, communityIcon.url);
    }

    @Override
    public final int hashCode() {
        // communityRef must be non-null, because equals and hashCode call its methods. A null url
        // is allowed and adds 0 to the hash, so two icons with equal references and no url hash
        // alike.
        int hashCode = this.communityRef.hashCode() * 31;
        String str = this.url;
        return hashCode + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        return "CommunityIcon(communityRef=" + this.communityRef + ", url=" + this.url + ")";
    }
}
