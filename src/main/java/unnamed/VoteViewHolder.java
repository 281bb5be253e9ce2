/*
 * Holds a VoteView as a VoteRecord; the constructor throws NullPointerException for null.
 */
package unnamed;

import com.quarerix.summit.api.dto.lemmy.VoteView;

public final class VoteViewHolder implements VoteRecord {
    public final VoteView voteView;

    public VoteViewHolder(final VoteView voteView) {
        voteView.getClass();
        this.voteView = voteView;
    }
}
