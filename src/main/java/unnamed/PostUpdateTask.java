/*
 * Captures every argument of a post update so the update can run later as a ValueSupplier. run
 * forwards the owner, callback, state, post id, community and actor names, the post and the
 * refresh flag, in that order, to the static PostListViewCallbacks.handlePostUpdate, then returns
 * Unit. All fields are final, so repeated runs pass the same values.
 */
package unnamed;

import kotlin.Unit;

import com.quarerix.summit.lemmy.postListView.PostListViewCallbacks;
import com.quarerix.summit.models.PostView;

public final class PostUpdateTask implements ValueSupplier {
    public final OwnerRef owner;
    public final PostListViewCallbacks callback;
    public final StateHolder state;
    public final Long postId;
    public final String communityName;
    public final String actorName;
    public final PostView post;
    public final boolean isRefresh;

    public PostUpdateTask(final OwnerRef owner, final PostListViewCallbacks callback, final StateHolder state, final Long postId, final String communityName, final String actorName, final PostView post, final boolean isRefresh) {
        this.owner = owner;
        this.callback = callback;
        this.state = state;
        this.postId = postId;
        this.communityName = communityName;
        this.actorName = actorName;
        this.post = post;
        this.isRefresh = isRefresh;
    }

    @Override
    public final Object run() {
        PostListViewCallbacks callback = this.callback;
        OwnerRef owner = this.owner;
        StateHolder state = this.state;
        Long postId = this.postId;
        String communityName = this.communityName;
        String actorName = this.actorName;
        PostView post = this.post;
        boolean isRefresh = this.isRefresh;
        // Argument order here must match the static handler's signature; the locals only copy the
        // fields and change nothing.
        PostListViewCallbacks.handlePostUpdate(owner, callback, state, postId, communityName, actorName, post, isRefresh);
        // The supplier contract needs an Object result, so Unit is returned; the real effect is
        // the handler call above.
        return Unit.INSTANCE;
    }
}
