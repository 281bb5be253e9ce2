/*
 * Immutable value for a post as shown in a list: the fetched post with its feed, instance, display
 * flags, page index, duplicate flag and header info. equals, hashCode and toString cover all ten
 * fields, so items built from equal inputs compare equal and hash alike.
 */
package unnamed;

import com.quarerix.summit.lemmy.CommunityRef;
import com.quarerix.summit.lemmy.multicommunity.FetchedPost;

public final class VisiblePostItem implements VisiblePostSource {
    public final FetchedPost fetchedPost;
    public final CommunityRef feed;
    public final String instance;
    public final boolean isExpanded;
    public final boolean isActionExpanded;
    public final boolean highlight;
    public final boolean highlightForever;
    public final int pageIndex;
    public final boolean isDuplicatePost;
    public final PostHeaderInfo postHeaderInfo;

    public VisiblePostItem(final FetchedPost fetchedPost, final CommunityRef feed, final String instance, final boolean isExpanded, final boolean isActionExpanded, final boolean highlight, final boolean highlightForever, final int pageIndex, final boolean isDuplicatePost, final PostHeaderInfo postHeaderInfo) {
        super();
        // getClass() forces a NullPointerException when fetchedPost or instance is null; feed and
        // postHeaderInfo are not checked.
        fetchedPost.getClass();
        instance.getClass();
        this.fetchedPost = fetchedPost;
        this.feed = feed;
        this.instance = instance;
        this.isExpanded = isExpanded;
        this.isActionExpanded = isActionExpanded;
        this.highlight = highlight;
        this.highlightForever = highlightForever;
        this.pageIndex = pageIndex;
        this.isDuplicatePost = isDuplicatePost;
        this.postHeaderInfo = postHeaderInfo;
    }

    @Override
    public final FetchedPost getFetchedPost() {
        return this.fetchedPost;
    }

    @Override
    public final boolean equals(final Object o) {
        // feed may be null since it goes through Equality.areEqual, but postHeaderInfo is compared
        // with equals directly, so equals and hashCode need it non-null.
        return this == o || (o instanceof VisiblePostItem && Equality.areEqual(this.fetchedPost, ((VisiblePostItem)o).fetchedPost) && Equality.areEqual(this.feed, ((VisiblePostItem)o).feed) && Equality.areEqual(this.instance, ((VisiblePostItem)o).instance) && this.isExpanded == ((VisiblePostItem)o).isExpanded && this.isActionExpanded == ((VisiblePostItem)o).isActionExpanded && this.highlight == ((VisiblePostItem)o).highlight && this.highlightForever == ((VisiblePostItem)o).highlightForever && this.pageIndex == ((VisiblePostItem)o).pageIndex && this.isDuplicatePost == ((VisiblePostItem)o).isDuplicatePost && this.postHeaderInfo.equals(((VisiblePostItem)o).postHeaderInfo));
    }

    @Override
    public final int hashCode() {
        // Chains fields with a multiplier of 31; a null feed contributes 0, and each boolean adds
        // 1231 for true or 1237 for false, the values Boolean.hashCode uses.
        final int hashCode = this.fetchedPost.hashCode() * 31;
        final CommunityRef feed = this.feed;
        final int feedHash = (hashCode + ((feed == null) ? 0 : feed.hashCode())) * 31;
        final int fieldsHash = ((((((HashUtils.hashString(this.instance, feedHash, 31) + (this.isExpanded ? 1231 : 1237)) * 31 + (this.isActionExpanded ? 1231 : 1237)) * 31 + (this.highlight ? 1231 : 1237)) * 31 + (this.highlightForever ? 1231 : 1237)) * 31 + this.pageIndex) * 31 + (this.isDuplicatePost ? 1231 : 1237)) * 31;
        return this.postHeaderInfo.hashCode() + fieldsHash;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("VisiblePostItem(fetchedPost=");
        sb.append(this.fetchedPost);
        sb.append(", feed=");
        sb.append(this.feed);
        sb.append(", instance=");
        // The instance value and the following flags are appended through shared helpers that take
        // the labels as arguments.
        StringFormatUtils.appendFields(this.instance, ", isExpanded=", ", isActionExpanded=", sb, this.isExpanded);
        ListUtil.appendBooleanPairs(sb, this.isActionExpanded, ", highlight=", this.highlight, ", highlightForever=");
        sb.append(this.highlightForever);
        sb.append(", pageIndex=");
        sb.append(this.pageIndex);
        sb.append(", isDuplicatePost=");
        sb.append(this.isDuplicatePost);
        sb.append(", postHeaderInfo=");
        sb.append(this.postHeaderInfo);
        sb.append(")");
        return sb.toString();
    }
}
