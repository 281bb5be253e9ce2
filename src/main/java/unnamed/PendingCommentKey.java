/*
 * List key for a pending comment. It holds the pending comment view and an optional author, and
 * derives a long id from the view's action id to identify the item in a list. equals and hashCode
 * cover all three fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class PendingCommentKey implements IdentifiableItem {
    public final PendingCommentView view;
    public final String author;
    public final long id;

    public PendingCommentKey(PendingCommentView pendingCommentView, String author) {
        this.view = pendingCommentView;
        this.author = author;
        // Marks the id with a fixed high-bit tag.
        this.id = pendingCommentView.actionId | 0x300000000L;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PendingCommentKey)) {
            return false;
        }
        PendingCommentKey pendingCommentKey = (PendingCommentKey) other;
        if (!Intrinsics.areEqual(this.view, pendingCommentKey.view)) {
            return false;
        }
        // The author may be null; areEqual treats two nulls as equal.
        if (!Intrinsics.areEqual(this.author, pendingCommentKey.author)) {
            return false;
        }
        return this.id == pendingCommentKey.id;
    }

    @Override // unnamed.IdentifiableItem
    public final long getId() {
        // Returns the tagged id fixed at construction; for example, actionId 5 gives 5 |
        // 0x300000000 = 12884901893. Bits 32 and 33 are set whatever actionId holds, so action ids
        // that differ only in those two bits give the same id.
        return this.id;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.view.hashCode() * 31;
        String author = this.author;
        // A null author contributes 0, but the view must be non-null because its hashCode is
        // called directly.
        int result = (hashCode + (author == null ? 0 : author.hashCode())) * 31;
        long id = this.id;
        // The id is folded to an int by XORing its high and low halves before it is added.
        return result + ((int) (id ^ (id >>> 32)));
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("PendingCommentListView(pendingCommentView=");
        builder.append(this.view);
        builder.append(", author=");
        builder.append(this.author);
        builder.append(", id=");
        return StringBuilderUtils.appendLast(builder, this.id, ")");
    }
}
