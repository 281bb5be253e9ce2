/*
 * Handles a click on a vote button: voteType 0 upvotes, any other value downvotes, and a vote that
 * is already set is toggled off. Before voting, it snapshots the cached vote, score and counts
 * from accountStore.voteCache, so a failing vote can hand the pre-click values to voteCallback.
 * The vote is cast for personId's account when one is given, otherwise for the current account.
 */
package unnamed;

import android.view.View;

import com.quarerix.summit.account.Account;
import com.quarerix.summit.account.AccountManager;
import com.quarerix.summit.account.AccountSettings;
import com.quarerix.summit.lemmy.utils.VotableRef;

import kotlin.Result;

public final class VoteClickListener implements View.OnClickListener {
    public final int voteType;
    public final AccountSettings accountStore;
    public final VotableRef votable;
    public final String instanceHost;
    public final Long personId;
    public final VoteErrorCallback voteCallback;

    /**
     * The last parameter is voteType; the others map to fields in order.
     */
    public VoteClickListener(AccountSettings accountSettings, VotableRef votableRef, String str, Long l, VoteErrorCallback callback, int i) {
        this.voteType = i;
        this.accountStore = accountSettings;
        this.votable = votableRef;
        this.instanceHost = str;
        this.personId = l;
        this.voteCallback = callback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Account account = null;
        int newVote = 0;
        switch (this.voteType) {
            case 0:
                {
                    VoteStateCache cache = accountStore.voteCache;
                    Integer vote = cache.getVote(votable);
                    // A missing cached value counts as 0, both for the vote and for each count.
                    int currentVote = vote != null ? vote : 0;
                    // These reads happen before the vote call, so the failure callback receives
                    // values from before the click.
                    Integer scoreValue = VoteStateCache.getScore(cache, votable);
                    int score = scoreValue != null ? scoreValue.intValue() : 0;
                    Integer upvotesValue = VoteStateCache.getUpvotes(cache, votable);
                    int upvotes = upvotesValue != null ? upvotesValue.intValue() : 0;
                    Integer downvotesValue = VoteStateCache.getDownvotes(cache, votable);
                    int downvotes = downvotesValue != null ? downvotesValue.intValue() : 0;
                    // Upvoting an already upvoted item clears the vote.
                    if (currentVote != 1) {
                        // Example: a current vote of 0 or -1 gives 1; a current vote of 1 leaves
                        // newVote at 0, clearing it.
                        newVote = 1;
                    }
                    // Haptic feedback depends on the user's preference.
                    if (accountStore.preferences.isHapticsEnabled()) {
                        view.performHapticFeedback(16);
                    }
                    AccountManager accountManager = accountStore.accountManager;
                    if (personId == null) {
                        // The current account's LiveData value is used only if it is an Account;
                        // otherwise account stays null and vote receives null.
                        Object value = accountManager.getCurrentAccount().getValue();
                        if (value instanceof Account) {
                            account = (Account) value;
                        }
                    } else {
                        account = accountManager.getAccountById(personId);
                    }
                    // vote returns a Result. Only a failure reaches the callback; success needs no
                    // action here.
                    Throwable e = Results.exceptionOrNull(accountStore.vote(instanceHost, votable, newVote, account));
                    if (e != null) {
                        // Hands over the vote and counts from before the click together with the
                        // cause.
                        voteCallback.onVoteFailed(currentVote, score, upvotes, downvotes, e);
                    }
                    return;
                }
            default:
                {
                    VoteStateCache cache = accountStore.voteCache;
                    Integer vote = cache.getVote(votable);
                    int currentVote = vote != null ? vote : 0;
                    Integer scoreValue = VoteStateCache.getScore(cache, votable);
                    int score = scoreValue != null ? scoreValue.intValue() : 0;
                    Integer upvotesValue = VoteStateCache.getUpvotes(cache, votable);
                    int upvotes = upvotesValue != null ? upvotesValue.intValue() : 0;
                    Integer downvotesValue = VoteStateCache.getDownvotes(cache, votable);
                    int downvotes = downvotesValue != null ? downvotesValue.intValue() : 0;
                    // Downvoting an already downvoted item clears the vote.
                    if (currentVote != -1) {
                        // Example: a current vote of 0 or 1 gives -1; a current vote of -1 leaves
                        // newVote at 0.
                        newVote = -1;
                    }
                    if (accountStore.preferences.isHapticsEnabled()) {
                        view.performHapticFeedback(16);
                    }
                    AccountManager accountManager = accountStore.accountManager;
                    // Account choice and failure handling match the upvote branch.
                    if (personId == null) {
                        Object value = accountManager.getCurrentAccount().getValue();
                        if (value instanceof Account) {
                            account = (Account) value;
                        }
                    } else {
                        account = accountManager.getAccountById(personId);
                    }
                    Throwable e = Results.exceptionOrNull(accountStore.vote(instanceHost, votable, newVote, account));
                    if (e != null) {
                        voteCallback.onVoteFailed(currentVote, score, upvotes, downvotes, e);
                    }
                    return;
                }
        }
    }
}
