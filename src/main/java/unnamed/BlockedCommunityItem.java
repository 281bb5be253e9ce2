/*
 * Pairs a blocked community with a flag marking it as being removed, and gives the pair value
 * semantics so two items with equal contents compare and hash alike.
 */
package unnamed;

import com.quarerix.summit.api.dto.lemmy.CommunityBlockView;

public final class BlockedCommunityItem {
    public final CommunityBlockView blockedCommunity;
    public final boolean isRemoving;

    public BlockedCommunityItem(CommunityBlockView communityBlockView, boolean z) {
        this.blockedCommunity = communityBlockView;
        this.isRemoving = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BlockedCommunityItem)) {
            return false;
        }
        BlockedCommunityItem blockedCommunityItem = (BlockedCommunityItem) obj;
        // blockedCommunity is dereferenced directly, so it must be non-null for equals and
        // hashCode to work.
        return this.blockedCommunity.equals(blockedCommunityItem.blockedCommunity) && this.isRemoving == blockedCommunityItem.isRemoving;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false, combined with
        // the usual 31 multiplier for two fields.
        return (this.blockedCommunity.hashCode() * 31) + (this.isRemoving ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "BlockedCommunityItem(blockedCommunity=" + this.blockedCommunity + ", isRemoving=" + this.isRemoving + ")";
    }
}
