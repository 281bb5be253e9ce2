package unnamed;

/** A row of the votes list (VotesAdapter) that stands for one vote; VoteViewHolder is one. */
public interface VoteRecord {
}
