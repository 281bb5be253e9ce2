/*
 * Holds the two required long arguments of a navigation destination, a post id and a comment id.
 * Equality is value-based, and fromBundle rejects a Bundle that is missing either key.
 */
package unnamed;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class ViewVotesFragmentArgs implements NavArgs {

    public final long postId;
    public final long commentId;

    public ViewVotesFragmentArgs(long postId, long commentId) {
        super();
        this.postId = postId;
        this.commentId = commentId;
    }

    @Override
    public final String toString() {
        return FieldKeys.concat(BundleUtils.joinLong("ViewVotesFragmentArgs(postId=", this.postId, ", commentId="), this.commentId, ")");
    }

    @Override
    public final int hashCode() {
        // Combines as 31 * hash(postId) + hash(commentId). For postId 5 and commentId 7 that gives
        // 5 * 31 + 7 = 162, which stays consistent with equals, since equals compares the same two
        // fields.
        return Long.hashCode(this.commentId) + (Long.hashCode(this.postId) * 31);
    }

    public static final ViewVotesFragmentArgs fromBundle(Bundle bundle) {
        Class cls = ViewVotesFragmentArgs.class;
        // postId is checked through BundleUtils.hasArgument, while commentId uses containsKey
        // directly. A missing key is passed to Errors.illegalArgument, and null is
        // returned only if that call returns.
        if (!BundleUtils.hasArgument(bundle, cls, "postId")) {
            Errors.illegalArgument("Required argument \"postId\" is missing and does not have an android:defaultValue");
            return null;
        }
        long longValue2 = bundle.getLong("postId");
        if (!bundle.containsKey("commentId")) {
            Errors.illegalArgument("Required argument \"commentId\" is missing and does not have an android:defaultValue");
            return null;
        }
        ViewVotesFragmentArgs viewVotesFragmentArgs = new ViewVotesFragmentArgs(longValue2, bundle.getLong("commentId"));
        return viewVotesFragmentArgs;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ViewVotesFragmentArgs)) {
            return false;
        }
        ViewVotesFragmentArgs args = (ViewVotesFragmentArgs) other;
        if (this.postId != args.postId) {
            return false;
        }
        return this.commentId == args.commentId;
    }
}
