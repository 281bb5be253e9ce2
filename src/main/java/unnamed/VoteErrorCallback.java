package unnamed;

/**
 * Told when a vote could not be cast, with the vote, score and counts the item had before.
 */
public interface VoteErrorCallback {
    void onVoteFailed(int previousVote, int score, int upvotes, int downvotes, Throwable error);
}
