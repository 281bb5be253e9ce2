/*
 * Immutable value object that bundles the metadata fields gathered for one link with an optional
 * PageRef. equals compares all ten fields pairwise. hashCode combines them in the same order with
 * the usual multiply-by-31 scheme. toString prints every field plus a trailing constant
 * publishedTs=0. Two instances with the same field values therefore match as map keys or set
 * members.
 */
package unnamed;

import com.quarerix.summit.lemmy.PageRef;

public final class LinkMetadata {
    public final String url;
    public final String title;
    public final String description;
    public final String mediaType;
    public final String favIcon;
    public final String ogUrl;
    public final String host;
    public final String siteName;
    public final String imageUrl;
    public final PageRef pageRef;

    public LinkMetadata(String url, String title, String description, String mediaType, String favIcon, String ogUrl, String host, String siteName, String imageUrl, PageRef pageRef) {
        this.url = url;
        this.title = title;
        this.description = description;
        this.mediaType = mediaType;
        this.favIcon = favIcon;
        this.ogUrl = ogUrl;
        this.host = host;
        this.siteName = siteName;
        this.imageUrl = imageUrl;
        this.pageRef = pageRef;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LinkMetadata)) return false;
        LinkMetadata linkMetadata = (LinkMetadata) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(url, linkMetadata.url)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(title, linkMetadata.title)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(description, linkMetadata.description)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(mediaType, linkMetadata.mediaType)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(favIcon, linkMetadata.favIcon)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(ogUrl, linkMetadata.ogUrl)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(host, linkMetadata.host)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(siteName, linkMetadata.siteName)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(imageUrl, linkMetadata.imageUrl)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(pageRef, linkMetadata.pageRef)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int h = url.hashCode();
        int h0 = title == null ? 0 : title.hashCode();
        int h1 = description.hashCode();
        int h2 = mediaType.hashCode();
        int h3 = favIcon == null ? 0 : favIcon.hashCode();
        int h4 = ogUrl == null ? 0 : ogUrl.hashCode();
        int h5 = host == null ? 0 : host.hashCode();
        int h6 = siteName == null ? 0 : siteName.hashCode();
        int h7 = imageUrl == null ? 0 : imageUrl.hashCode();
        int h8 = pageRef == null ? 0 : pageRef.hashCode();
        return (((((((((h * 31 + h0) * 31 + h1) * 31 + h2) * 31 + h3) * 31 + h4) * 31 + h5) * 31 + h6) * 31 + h7) * 31 + h8) * 31;
    }

    @Override
    public final String toString() {
        return "LinkMetadata(url=" + url + ", title=" + title + ", description=" + description + ", mediaType=" + mediaType + ", favIcon=" + favIcon + ", ogUrl=" + ogUrl + ", host=" + host + ", siteName=" + siteName + ", imageUrl=" + imageUrl + ", pageRef=" + pageRef + ", publishedTs=0)";
    }
}
