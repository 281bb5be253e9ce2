/*
 * Holds the data for one post header row: the post, its video state, the active search query and
 * current match, screenshot mode, cross-post count, highlight flag, header info and an optional
 * error. The super call passes a fixed key, so every header item shares the same key. equals and
 * hashCode cover all ten fields, so two items built from equal data compare equal. toString lists
 * every field in constructor order.
 */
package unnamed;

import com.quarerix.summit.models.PostView;
import com.quarerix.summit.video.VideoState;

public final class HeaderItem extends KeyedItem implements ItemMarker {
    public final boolean highlight;
    public final PostView postView;
    public final QueryMatch currentMatch;
    public final Throwable error;
    public final int crossPosts;
    public final String query;
    public final PostHeaderInfo postHeaderInfo;
    public final boolean screenshotMode;
    /**
     * This is the only field that is not final. It takes part in equals and hashCode, so assigning
     * it changes the item's hash while it may already be stored in a hash-based collection.
     */
    public VideoState videoState;
    public final boolean showBottomDivider;

    public HeaderItem(PostView postView, VideoState videoState, boolean showBottomDivider, String query, QueryMatch currentMatch, boolean screenshotMode, int crossPosts, boolean highlight, PostHeaderInfo postHeaderInfo, Throwable error) {
        // Every instance passes the same key string, so the key alone cannot tell two header items
        // apart.
        super("header_item");
        this.postView = postView;
        this.videoState = videoState;
        this.showBottomDivider = showBottomDivider;
        this.query = query;
        this.currentMatch = currentMatch;
        this.screenshotMode = screenshotMode;
        this.crossPosts = crossPosts;
        this.highlight = highlight;
        this.postHeaderInfo = postHeaderInfo;
        this.error = error;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HeaderItem)) {
            return false;
        }
        HeaderItem headerItem = (HeaderItem) obj;
        // Reference fields are compared through Equality.areEqual and primitive fields with ==.
        // The checks run in constructor order and stop at the first difference.
        return Equality.areEqual(this.postView, headerItem.postView) && Equality.areEqual(this.videoState, headerItem.videoState) && this.showBottomDivider == headerItem.showBottomDivider && Equality.areEqual(this.query, headerItem.query) && Equality.areEqual(this.currentMatch, headerItem.currentMatch) && this.screenshotMode == headerItem.screenshotMode && this.crossPosts == headerItem.crossPosts && this.highlight == headerItem.highlight && Equality.areEqual(this.postHeaderInfo, headerItem.postHeaderInfo) && Equality.areEqual(this.error, headerItem.error);
    }

    public final int hashCode() {
        PostView postView = this.postView;
        // Each step is h = (h + fieldHash) * 31. A null field adds 0, and a boolean adds 1231 for
        // true or 1237 for false. Example: with postView and videoState null and showBottomDivider
        // false, hashCode2 is ((0 + 0) * 31 + 1237) * 31 = 38347.
        int hashCode = (postView == null ? 0 : postView.hashCode()) * 31;
        VideoState videoState = this.videoState;
        int hashCode2 = ((hashCode + (videoState == null ? 0 : videoState.hashCode())) * 31 + (this.showBottomDivider ? 1231 : 1237)) * 31;
        String query = this.query;
        int hashCode3 = (hashCode2 + (query == null ? 0 : query.hashCode())) * 31;
        QueryMatch currentMatch = this.currentMatch;
        // screenshotMode, crossPosts and highlight are folded in one expression. crossPosts adds
        // its raw int value.
        int hashCode4 = ((((hashCode3 + (currentMatch == null ? 0 : currentMatch.hashCode())) * 31 + (this.screenshotMode ? 1231 : 1237)) * 31 + this.crossPosts) * 31 + (this.highlight ? 1231 : 1237)) * 31;
        PostHeaderInfo postHeaderInfo = this.postHeaderInfo;
        int hashCode5 = (hashCode4 + (postHeaderInfo == null ? 0 : postHeaderInfo.hashCode())) * 31;
        Throwable error = this.error;
        // The last field is added without a final multiply, so the result for an all-null,
        // all-false, zero item comes from the boolean constants alone.
        return hashCode5 + (error != null ? error.hashCode() : 0);
    }

    public final String toString() {
        VideoState videoState = this.videoState;
        StringBuilder stringBuilder = new StringBuilder("HeaderItem(postView=");
        stringBuilder.append(this.postView);
        stringBuilder.append(", videoState=");
        stringBuilder.append(videoState);
        stringBuilder.append(", showBottomDivider=");
        String queryLabel = ", query=";
        String matchLabel = ", currentMatch=";
        // The helper receives the query and the labels around it along with the divider flag; the
        // next line appends currentMatch straight after.
        CommunityRefUtils.appendWithBoolean(queryLabel, this.query, matchLabel, stringBuilder, this.showBottomDivider);
        stringBuilder.append(this.currentMatch);
        stringBuilder.append(", screenshotMode=");
        stringBuilder.append(this.screenshotMode);
        stringBuilder.append(", crossPosts=");
        // The helper receives crossPosts, the highlight label and value, and the postHeaderInfo
        // label; the next line appends postHeaderInfo itself.
        CommunityRefUtils.appendIntStringBoolean(stringBuilder, this.crossPosts, ", highlight=", this.highlight, ", postHeaderInfo=");
        stringBuilder.append(this.postHeaderInfo);
        stringBuilder.append(", error=");
        stringBuilder.append(this.error);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
