package unnamed;

import com.quarerix.summit.lemmy.multicommunity.FetchedPost;

/**
 * An item of a post list that shows one fetched post.
 */
public interface VisiblePostSource {
    FetchedPost getFetchedPost();
}
