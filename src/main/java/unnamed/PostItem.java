/*
 * Immutable feed entry that pairs a fetched post with its instance name, page index and header
 * info; equals, hashCode and toString all use these four fields.
 */
package unnamed;

import com.quarerix.summit.lemmy.multicommunity.FetchedPost;

public final class PostItem extends FeedItem {
    public final int pageIndex;
    public final FetchedPost fetchedPost;
    public final String instance;
    public final PostHeaderInfo postHeaderInfo;

    public PostItem(FetchedPost fetchedPost, String instance, int pageIndex, PostHeaderInfo postHeaderInfo) {
        // Only instance is null-checked here; getClass() throws NullPointerException on null.
        instance.getClass();
        this.fetchedPost = fetchedPost;
        this.instance = instance;
        this.pageIndex = pageIndex;
        this.postHeaderInfo = postHeaderInfo;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // instance is compared through Equality.areEqual, while the other object fields use
            // their own equals.
            return (obj instanceof PostItem) && this.fetchedPost.equals(((PostItem) obj).fetchedPost) && Equality.areEqual(this.instance, ((PostItem) obj).instance) && this.pageIndex == ((PostItem) obj).pageIndex && this.postHeaderInfo.equals(((PostItem) obj).postHeaderInfo);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int iHashCode = this.fetchedPost.hashCode() * 31;
        // Folds the fields in with multiplier 31, in declaration order, over the same four fields
        // that equals compares, so equal items get equal hashes.
        return this.postHeaderInfo.hashCode() + ((HashUtils.combine(this.instance, iHashCode, 31) + this.pageIndex) * 31);
    }

    @Override
    public final String toString() {
        return "PostItem(fetchedPost=" + this.fetchedPost + ", instance=" + this.instance + ", pageIndex=" + this.pageIndex + ", postHeaderInfo=" + this.postHeaderInfo + ")";
    }
}
