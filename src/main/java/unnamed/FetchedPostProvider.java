/*
 * A post list item that can also supply its FetchedPost.
 */
package unnamed;

import com.quarerix.summit.lemmy.multicommunity.FetchedPost;

public interface FetchedPostProvider extends PostListItem {
    public FetchedPost getPost();
}
