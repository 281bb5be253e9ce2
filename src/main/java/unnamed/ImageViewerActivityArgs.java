/*
 * Carries the navigation arguments of an image viewer: a title, a main and an alternate URL with
 * their MIME types, a transition name, a peek flag, a download context and an optional page
 * reference. fromBundle rebuilds the arguments from a Bundle. It checks the keys one by one in a
 * fixed order and reports the first one missing through Errors.illegalArgument. equals, hashCode
 * and toString treat all nine fields as a value.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.quarerix.summit.lemmy.PageRef;
import com.quarerix.summit.util.FileDownloadContext;

import java.io.Serializable;

/**
 * Instances are normally made by fromBundle. The constructor takes the arguments in bundle order,
 * not in field order.
 */
public final class ImageViewerActivityArgs implements NavArgs {
    public final FileDownloadContext downloadContext;
    public final boolean peek;
    public final String title;
    /**
     * The only argument that fromBundle refuses as null. The other strings may be null as long as
     * their key exists.
     */
    public final String url;
    public final String mimeType;
    public final String urlAlt;
    public final String mimeTypeAlt;
    public final String transitionName;
    /**
     * The only optional argument. It stays null when the bundle has no pageRef key.
     */
    public final PageRef pageRef;

    public ImageViewerActivityArgs(String title, String url, String mimeType, String urlAlt, String mimeTypeAlt, String transitionName, boolean peek, FileDownloadContext downloadContext, PageRef pageRef) {
        this.downloadContext = downloadContext;
        this.peek = peek;
        this.title = title;
        this.url = url;
        this.mimeType = mimeType;
        this.urlAlt = urlAlt;
        this.mimeTypeAlt = mimeTypeAlt;
        this.transitionName = transitionName;
        this.pageRef = pageRef;
    }

    /**
     * Precondition: the bundle holds the title, url, mimeType, urlAlt, mimeTypeAlt,
     * transitionName, peek and downloadContext keys. Each failure calls an Errors helper and then
     * returns null. That return is only reached if the helper itself returns.
     */
    public static ImageViewerActivityArgs fromBundle(Bundle bundle) {
        FileDownloadContext fileDownloadContext;
        PageRef pageRef = null;
        // The title key is tested through FieldKeys.hasArgument with this class. Every later key
        // is tested with bundle.containsKey.
        if (FieldKeys.hasArgument(bundle, ImageViewerActivityArgs.class, "title")) {
            // Only the key's presence is required, so a title mapped to null yields a null title.
            String title = bundle.getString("title");
            if (bundle.containsKey("url")) {
                String url = bundle.getString("url");
                // A url key that exists but maps to null is rejected. Example: a bundle with url
                // set to null fails here even though every other key is present.
                if (url == null) {
                    Errors.illegalArgument("Argument \"url\" is marked as non-null but was passed a null value.");
                    return null;
                }
                if (bundle.containsKey("mimeType")) {
                    String mimeType = bundle.getString("mimeType");
                    if (bundle.containsKey("urlAlt")) {
                        String urlAlt = bundle.getString("urlAlt");
                        if (bundle.containsKey("mimeTypeAlt")) {
                            String mimeTypeAlt = bundle.getString("mimeTypeAlt");
                            if (bundle.containsKey("transitionName")) {
                                String transitionName = bundle.getString("transitionName");
                                if (bundle.containsKey("peek")) {
                                    // The key was checked just before, so the false default of
                                    // getBoolean only applies if the stored value is not a
                                    // boolean.
                                    boolean peek = bundle.getBoolean("peek");
                                    if (bundle.containsKey("downloadContext")) {
                                        // Both class checks give the same answer on every call.
                                        // The else branch runs only if FileDownloadContext
                                        // implements neither Parcelable nor Serializable.
                                        if (Parcelable.class.isAssignableFrom(FileDownloadContext.class) || Serializable.class.isAssignableFrom(FileDownloadContext.class)) {
                                            // bundle.get returns the stored object, and the cast
                                            // throws ClassCastException if another type was stored
                                            // under this key. A null value is kept as null.
                                            fileDownloadContext = (FileDownloadContext) bundle.get("downloadContext");
                                        } else {
                                            Errors.throwUnsupported(FileDownloadContext.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                                            return null;
                                        }
                                        // A missing pageRef key is not an error; pageRef then
                                        // keeps its initial null.
                                        if (bundle.containsKey("pageRef")) {
                                            if (Parcelable.class.isAssignableFrom(PageRef.class) || Serializable.class.isAssignableFrom(PageRef.class)) {
                                                pageRef = (PageRef) bundle.get("pageRef");
                                            } else {
                                                Errors.throwUnsupported(PageRef.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                                                return null;
                                            }
                                        }
                                        // The constructor takes the values in bundle order:
                                        // strings first, then peek, downloadContext and pageRef.
                                        return new ImageViewerActivityArgs(title, url, mimeType, urlAlt, mimeTypeAlt, transitionName, peek, fileDownloadContext, pageRef);
                                    } else {
                                        Errors.illegalArgument("Required argument \"downloadContext\" is missing and does not have an android:defaultValue");
                                        return null;
                                    }
                                } else {
                                    Errors.illegalArgument("Required argument \"peek\" is missing and does not have an android:defaultValue");
                                    return null;
                                }
                            } else {
                                Errors.illegalArgument("Required argument \"transitionName\" is missing and does not have an android:defaultValue");
                                return null;
                            }
                        } else {
                            Errors.illegalArgument("Required argument \"mimeTypeAlt\" is missing and does not have an android:defaultValue");
                            return null;
                        }
                    } else {
                        Errors.illegalArgument("Required argument \"urlAlt\" is missing and does not have an android:defaultValue");
                        return null;
                    }
                } else {
                    Errors.illegalArgument("Required argument \"mimeType\" is missing and does not have an android:defaultValue");
                    return null;
                }
            } else {
                Errors.illegalArgument("Required argument \"url\" is missing and does not have an android:defaultValue");
                return null;
            }
        } else {
            Errors.illegalArgument("Required argument \"title\" is missing and does not have an android:defaultValue");
            return null;
        }
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageViewerActivityArgs)) {
            return false;
        }
        ImageViewerActivityArgs imageViewerActivityArgs = (ImageViewerActivityArgs) obj;
        // Compares the same nine fields as hashCode. Strings and objects go through
        // Equality.areEqual, and peek through ==.
        return Equality.areEqual(this.title, imageViewerActivityArgs.title) && Equality.areEqual(this.url, imageViewerActivityArgs.url) && Equality.areEqual(this.mimeType, imageViewerActivityArgs.mimeType) && Equality.areEqual(this.urlAlt, imageViewerActivityArgs.urlAlt) && Equality.areEqual(this.mimeTypeAlt, imageViewerActivityArgs.mimeTypeAlt) && Equality.areEqual(this.transitionName, imageViewerActivityArgs.transitionName) && this.peek == imageViewerActivityArgs.peek && Equality.areEqual(this.downloadContext, imageViewerActivityArgs.downloadContext) && Equality.areEqual(this.pageRef, imageViewerActivityArgs.pageRef);
    }

    public final int hashCode() {
        String title = this.title;
        int hashCode = (title == null ? 0 : title.hashCode()) * 31;
        // HashUtils.hashString receives url, the running hash and the multiplier 31. The other
        // fields are folded inline as (h + fieldHash) * 31, with null adding 0.
        int hashCode1 = HashUtils.hashString(this.url, hashCode, 31);
        String mimeType = this.mimeType;
        int hashCode2 = (hashCode1 + (mimeType == null ? 0 : mimeType.hashCode())) * 31;
        String urlAlt = this.urlAlt;
        int hashCode3 = (hashCode2 + (urlAlt == null ? 0 : urlAlt.hashCode())) * 31;
        String mimeTypeAlt = this.mimeTypeAlt;
        int hashCode4 = (hashCode3 + (mimeTypeAlt == null ? 0 : mimeTypeAlt.hashCode())) * 31;
        String transitionName = this.transitionName;
        // peek adds 1231 when true and 1237 when false, then the running total is multiplied by 31
        // again.
        int hashCode5 = ((hashCode4 + (transitionName == null ? 0 : transitionName.hashCode())) * 31 + (this.peek ? 1231 : 1237)) * 31;
        FileDownloadContext downloadContext = this.downloadContext;
        int hashCode6 = (hashCode5 + (downloadContext == null ? 0 : downloadContext.hashCode())) * 31;
        PageRef pageRef = this.pageRef;
        // pageRef is the last field and is added without a final multiply. A null pageRef leaves
        // hashCode6 unchanged.
        return hashCode6 + (pageRef != null ? pageRef.hashCode() : 0);
    }

    public final String toString() {
        // The helper gets the opening label, title, url with their labels and the mimeType label.
        // The following appends continue from the mimeType value.
        StringBuilder d = FieldKeys.startBuilder("ImageViewerActivityArgs(title=", this.title, ", url=", this.url, ", mimeType=");
        d.append(this.mimeType).append(", urlAlt=").append(this.urlAlt).append(", mimeTypeAlt=");
        d.append(this.mimeTypeAlt).append(", transitionName=").append(this.transitionName).append(", peek=");
        d.append(this.peek);
        d.append(", downloadContext=");
        d.append(this.downloadContext);
        d.append(", pageRef=");
        d.append(this.pageRef);
        d.append(")");
        return d.toString();
    }
}
