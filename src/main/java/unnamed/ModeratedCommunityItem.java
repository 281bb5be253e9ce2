/*
 * Immutable list item for a community reached by name, with its icon URL and three display flags.
 * equals, hashCode and toString all use the five fields.
 */
package unnamed;

import com.quarerix.summit.lemmy.CommunityRef;

public final class ModeratedCommunityItem
        implements CommunityListItem {
    public final CommunityRef.CommunityRefByName communityRef;
    public final String iconUrl;
    public final boolean isSelected;
    public final boolean resetTabOnClick;
    public final boolean needsDisambiguation;

    public   ModeratedCommunityItem(
            CommunityRef.CommunityRefByName communityRef,
            String iconUrl,
            boolean isSelected,
            boolean resetTabOnClick,
            boolean needsDisambiguation) {
        this.communityRef = communityRef;
        this.iconUrl = iconUrl;
        this.isSelected = isSelected;
        this.resetTabOnClick = resetTabOnClick;
        this.needsDisambiguation = needsDisambiguation;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ModeratedCommunityItem) {
                ModeratedCommunityItem rd = (ModeratedCommunityItem) other;
                // communityRef is compared with its own equals, so it must be non-null; iconUrl
                // may be null and is compared through Equality.areEqual.
                if (this.communityRef.equals(rd.communityRef)
                        && Equality.areEqual(this.iconUrl, rd.iconUrl)
                        && this.isSelected == rd.isSelected
                        && this.resetTabOnClick == rd.resetTabOnClick
                        && this.needsDisambiguation == rd.needsDisambiguation) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = this.communityRef.hashCode();
        // Each boolean hashes to 1231 when true and 1237 when false, as Boolean.hashCode does, and
        // i holds that value for needsDisambiguation. With a ref hash of 0, a null iconUrl and all
        // flags false, the result is ((1237*31)+1237)*31+1237 = 1228341.
        int i = 1231;
        int temp = (((((result * 31) + (this.iconUrl == null ? 0 : this.iconUrl.hashCode())) * 31) + (this.isSelected ? 1231 : 1237)) * 31) + (this.resetTabOnClick ? 1231 : 1237);
        if (!this.needsDisambiguation) {
            i = 1237;
        }
        return (temp * 31) + i;
    }

    @Override
    public final String toString() {
        // A null iconUrl prints as "null".
        return "ModeratedCommunityItem(communityRef=" + this.communityRef + ", iconUrl=" + this.iconUrl + ", isSelected=" + this.isSelected + ", resetTabOnClick=" + this.resetTabOnClick + ", needsDisambiguation=" + this.needsDisambiguation + ")";
    }
}
