/*
 * Immutable value for one page of comments: the list, the instance string, the page index, whether
 * more pages follow and any load error. equals, hashCode and toString all cover the same five
 * fields, so two pages are equal only when every field matches.
 */
package unnamed;

import java.util.List;

public final class CommentPage {
    public final List comments;
    public final String instance;
    public final int pageIndex;
    public final boolean hasMore;
    public final Throwable error;

    public CommentPage(List list, String str, int i, boolean z, Throwable th) {
        // The instance must be non-null, because getClass throws NullPointerException otherwise.
        // The list and the error are stored without a check.
        str.getClass();
        this.comments = list;
        this.instance = str;
        this.pageIndex = i;
        this.hasMore = z;
        this.error = th;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CommentPage) {
                CommentPage commentPage = (CommentPage) obj;
                if (this.comments.equals(commentPage.comments) && Equality.areEqual(this.instance, commentPage.instance) && this.pageIndex == commentPage.pageIndex && this.hasMore == commentPage.hasMore && Equality.areEqual(this.error, commentPage.error)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.comments.hashCode() * 31;
        // Uses the usual 31-multiplier chain. The boolean adds 1231 or 1237, the same values
        // Boolean.hashCode uses, and a null error adds 0.
        int hashCode2 = (((HashUtils.hashString(this.instance, hashCode, 31) + this.pageIndex) * 31) + (this.hasMore ? 1231 : 1237)) * 31;
        Throwable th = this.error;
        return hashCode2 + (th == null ? 0 : th.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder builder = ToStringPrefix.begin("CommentPage(comments=", this.comments, ", instance=", this.instance, ", pageIndex=");
        // The helper appends the page index and the hasMore label and value. The error follows and
        // is printed as "null" when there is none.
        HashUtils.appendIntAndBoolean(builder, this.pageIndex, ", hasMore=", this.hasMore, ", error=");
        builder.append(this.error);
        builder.append(")");
        return builder.toString();
    }
}
