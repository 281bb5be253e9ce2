/*
 * Immutable link that pairs a URL string with the page reference it resolves to, compared and
 * hashed by both fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.quarerix.summit.lemmy.PageRef;

public final class PageLink implements Link {

    public final String url;
    public final PageRef pageRef;

    public PageLink(String url, PageRef pageRef) {

        this.url = url;
        this.pageRef = pageRef;
    }

    @Override
    public final String getUrl() {
        return url;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof PageLink) {
                PageLink that = (PageLink) o;
                // areEqual tolerates a null url, but pageRef.equals is called directly, so pageRef
                // must be non-null whenever links are compared.
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.url, that.url) && this.pageRef.equals(that.pageRef)) {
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
        // Combines the field hashes as url hash times 31 plus the pageRef hash, the same fields
        // that equals compares, so equal links hash equally.
        int result = this.url.hashCode();
        result = result * 31 + this.pageRef.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "PageLink(url=" + this.url + ", pageRef=" + this.pageRef + ")";
    }
}
