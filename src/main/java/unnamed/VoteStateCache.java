package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.quarerix.summit.api.dto.lemmy.CommentView;
import com.quarerix.summit.api.dto.lemmy.PostView;
import com.quarerix.summit.lemmy.utils.VotableRef;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The vote, score and vote counts the lists show for each post and comment: what the server last
 * reported, overlaid with the votes the user cast since. A cast vote shows at once; while its
 * request is pending, server data for the item (from a list reload, say) does not overwrite it.
 * Changes may come from any thread; listeners are told on the main thread.
 */
public final class VoteStateCache {

    /** Told whenever the state shown for an item changes. */
    public interface Listener {
        void onVoteStateChanged(VotableRef ref);
    }

    static final class Entry {
        int vote;
        int score;
        int upvotes;
        int downvotes;
        /** Set while a vote the user cast has not been answered by the server. */
        boolean pending;
    }

    private final HashMap<VotableRef, Entry> entries = new HashMap<>();
    private final ArrayList<Listener> listeners = new ArrayList<>();
    private Handler mainHandler;

    public synchronized void addListener(Listener listener) {
        listeners.add(listener);
    }

    public synchronized void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public synchronized Integer getVote(VotableRef ref) {
        Entry entry = entries.get(ref);
        return entry == null ? null : entry.vote;
    }

    public static Integer getScore(VoteStateCache cache, VotableRef ref) {
        Entry entry;
        synchronized (cache) {
            entry = cache.entries.get(ref);
        }
        return entry == null ? null : entry.score;
    }

    public static Integer getUpvotes(VoteStateCache cache, VotableRef ref) {
        Entry entry;
        synchronized (cache) {
            entry = cache.entries.get(ref);
        }
        return entry == null ? null : entry.upvotes;
    }

    public static Integer getDownvotes(VoteStateCache cache, VotableRef ref) {
        Entry entry;
        synchronized (cache) {
            entry = cache.entries.get(ref);
        }
        return entry == null ? null : entry.downvotes;
    }

    /** Forgets every item, as when another account comes into use. */
    public synchronized void clear() {
        entries.clear();
    }

    /** Records what the server reports for a post, unless a vote on it is pending. */
    public void onServerState(PostView postView) {
        Integer myVote = postView.getMyVote();
        onServerState(VotableRef.of(postView), myVote == null ? 0 : myVote, postView.getCounts().getScore(), postView.getCounts().getUpvotes(), postView.getCounts().getDownvotes());
    }

    /** Records what the server reports for a comment, unless a vote on it is pending. */
    public void onServerState(CommentView commentView) {
        Integer myVote = commentView.getMyVote();
        onServerState(VotableRef.of(commentView), myVote == null ? 0 : myVote, commentView.getCounts().getScore(), commentView.getCounts().getUpvotes(), commentView.getCounts().getDownvotes());
    }

    public synchronized void onServerState(VotableRef ref, int vote, int score, int upvotes, int downvotes) {
        Entry entry = entries.get(ref);
        if (entry != null && entry.pending) {
            return;
        }
        set(ref, vote, score, upvotes, downvotes, false);
    }

    /**
     * The user voted newVote (1, -1 or 0 to clear): the score and counts move by the difference
     * from the previous vote, and the entry stays pending until confirmed or restored.
     */
    public synchronized void setVote(VotableRef ref, int newVote) {
        Entry entry = entries.get(ref);
        int oldVote = entry == null ? 0 : entry.vote;
        int score = entry == null ? 0 : entry.score;
        int upvotes = entry == null ? 0 : entry.upvotes;
        int downvotes = entry == null ? 0 : entry.downvotes;
        score += newVote - oldVote;
        upvotes += (newVote == 1 ? 1 : 0) - (oldVote == 1 ? 1 : 0);
        downvotes += (newVote == -1 ? 1 : 0) - (oldVote == -1 ? 1 : 0);
        set(ref, newVote, score, upvotes, downvotes, true);
    }

    /** The server answered the vote with these values. */
    public synchronized void confirm(VotableRef ref, int vote, int score, int upvotes, int downvotes) {
        set(ref, vote, score, upvotes, downvotes, false);
    }

    /** The vote failed: the item goes back to the values it had before. */
    public synchronized void restore(VotableRef ref, int vote, int score, int upvotes, int downvotes) {
        set(ref, vote, score, upvotes, downvotes, false);
    }

    private void set(VotableRef ref, int vote, int score, int upvotes, int downvotes, boolean pending) {
        Entry entry = entries.get(ref);
        if (entry == null) {
            entry = new Entry();
            entries.put(ref, entry);
        }
        boolean changed = entry.vote != vote || entry.score != score || entry.upvotes != upvotes || entry.downvotes != downvotes;
        entry.vote = vote;
        entry.score = score;
        entry.upvotes = upvotes;
        entry.downvotes = downvotes;
        entry.pending = pending;
        if (changed) {
            ArrayList<Listener> toTell = new ArrayList<>(listeners);
            Runnable tell = () -> {
                for (Listener listener : toTell) {
                    listener.onVoteStateChanged(ref);
                }
            };
            if (Looper.myLooper() == Looper.getMainLooper()) {
                tell.run();
            } else {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
                mainHandler.post(tell);
            }
        }
    }
}
