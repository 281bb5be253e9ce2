/*
 * Click listener that captures a post and its surrounding context when it is built, and on each
 * click forwards every captured value unchanged to PostListViewCallbacks.onPostClicked. Because
 * all values are final fields, a click reports the state at construction, so a row whose post or
 * owner changes needs a new listener.
 */
package unnamed;

import android.view.View;

import com.quarerix.summit.lemmy.postListView.PostListViewCallbacks;
import com.quarerix.summit.models.PostView;

public final class PostClickListener implements View.OnClickListener {
    public final String body;
    public final PostCallback callback;
    public final Long communityId;
    public final boolean featured;
    public final PostListViewCallbacks listView;
    public final PostHost owner;
    public final PostView post;
    public final String title;

    public PostClickListener(PostHost owner, PostListViewCallbacks listView, PostCallback callback, Long communityId, String title, String body, PostView post, boolean featured) {
        this.owner = owner;
        this.listView = listView;
        this.callback = callback;
        this.communityId = communityId;
        this.title = title;
        this.body = body;
        this.post = post;
        this.featured = featured;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        PostListViewCallbacks.onPostClicked(this.owner, this.listView, this.callback, this.communityId, this.title, this.body, this.post, this.featured);
    }
}
