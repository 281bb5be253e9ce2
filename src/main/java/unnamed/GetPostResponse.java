/*
 * An immutable result that holds a post, its community, its moderators, its cross-posts and an
 * online count. It provides value equality, hashing and a toString that lists every field.
 */
package unnamed;

import com.quarerix.summit.api.dto.lemmy.CommunityView;
import com.quarerix.summit.models.PostView;

import java.util.ArrayList;
import java.util.List;

public final class GetPostResponse {

    public final PostView postView;
    public final CommunityView communityView;
    public final List moderators;
    public final ArrayList crossPosts;
    public final int online;

    public GetPostResponse(PostView postView, CommunityView communityView, List moderators, ArrayList crossPosts, int online) {
        // Calling getClass on a null community or moderator list throws a NullPointerException
        // here, so construction fails fast.
        communityView.getClass();
        moderators.getClass();
        this.postView = postView;
        this.communityView = communityView;
        this.moderators = moderators;
        this.crossPosts = crossPosts;
        this.online = online;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof GetPostResponse) {
                GetPostResponse response = (GetPostResponse) other;
                // postView and crossPosts use their own equals and must be non-null; communityView
                // and moderators go through Equality.areEqual.
                if (this.postView.equals(response.postView) && Equality.areEqual(this.communityView, response.communityView) && Equality.areEqual(this.moderators, response.moderators) && this.crossPosts.equals(response.crossPosts) && this.online == response.online) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Fields fold in 31-based order: postView, then communityView, then moderators through
        // MiscUtils.hashAdd, then crossPosts, and online is added last.
        return (this.crossPosts.hashCode() + MiscUtils.hashAdd((this.communityView.hashCode() + this.postView.hashCode() * 31) * 31, 31, this.moderators)) * 31 + this.online;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("GetPostResponse(postView=");
        builder.append(this.postView);
        builder.append(", communityView=");
        builder.append(this.communityView);
        builder.append(", moderators=");
        builder.append(this.moderators);
        builder.append(", crossPosts=");
        builder.append(this.crossPosts);
        builder.append(", online=");
        builder.append(this.online);
        builder.append(")");
        return builder.toString();
    }
}
