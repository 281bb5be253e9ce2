/*
 * Immutable list row for a "more comments" entry under a parent comment, holding its nesting
 * depth, how many further comments there are and whether they are being fetched. Its id is derived
 * from the parent id with bit 34 set, so it never equals an id formed from a non-negative int
 * alone. equals, hashCode and toString cover all five fields.
 */
package unnamed;

public final class MoreCommentsItem implements TypeWrapper {
    public final boolean beingFetched;
    public final int depth;
    public final long id;
    public final int moreCount;
    public final Integer parentCommentId;

    public MoreCommentsItem(Integer parentCommentId, int depth, int moreCount, boolean beingFetched) {
        long idBase;
        if (parentCommentId != null) {
            idBase = (long) parentCommentId.intValue();
        } else {
            idBase = 0;
        }
        // 17179869184 is 2^34; parent 42 gives 17179869226, and a null parent gives 2^34 itself. A
        // negative parent is sign-extended, so its high bits, bit 34 among them, are already set.
        this.id = idBase | 17179869184L;
        this.parentCommentId = parentCommentId;
        this.depth = depth;
        this.moreCount = moreCount;
        this.beingFetched = beingFetched;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MoreCommentsItem)) {
            return false;
        }
        MoreCommentsItem moreCommentsItem = (MoreCommentsItem) other;
        if (!Equality.equal(this.parentCommentId, moreCommentsItem.parentCommentId) || this.depth != moreCommentsItem.depth || this.moreCount != moreCommentsItem.moreCount || this.beingFetched != moreCommentsItem.beingFetched || this.id != moreCommentsItem.id) {
            return false;
        }
        return true;
    }

    @Override
    public final long getId() {
        return this.id;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        Integer parentId = this.parentCommentId;
        // Folds the fields in equals order with multiplier 31, using 1231 and 1237 for true and
        // false as Boolean.hashCode does, and adds the id folded by xor of its two halves as
        // Long.hashCode does.
        int hashCode = (((((((parentId == null ? 0 : parentId.hashCode()) * 31) + this.depth) * 31) + this.moreCount) * 31) + (this.beingFetched ? 1231 : 1237)) * 31;
        long idValue = this.id;
        return hashCode + ((int) (idValue ^ (idValue >>> 32)));
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder builder = new StringBuilder("MoreCommentsItem(parentCommentId=");
        builder.append(this.parentCommentId);
        builder.append(", depth=");
        builder.append(this.depth);
        builder.append(", moreCount=");
        CommunityRefUtils.appendIntStringBoolean(builder, this.moreCount, ", isBeingFetched=", this.beingFetched, ", id=");
        return MiscUtils.appendLongAndString(builder, this.id, ")");
    }
}
