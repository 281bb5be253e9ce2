/*
 * Carries the navigation arguments for the post add-or-edit screen and rebuilds them from a
 * Bundle. fromBundle demands an instance key with a non-null string and a communityName key whose
 * value may be null. It then reads post, draft, crosspost, extraText and extraStream only when
 * their keys exist, leaving absent ones null. Every failure goes through a reporting helper
 * followed by a null return. equals and hashCode cover all seven fields, with the nullable ones
 * handled field by field.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.quarerix.summit.api.dto.lemmy.Post;
import com.quarerix.summit.drafts.DraftEntry;

import java.io.Serializable;

public final class AddOrEditPostFragmentArgs2 implements NavArgs {
    public final Uri extraStream;
    public final Post post;
    public final DraftEntry draft;
    public final Post crosspost;
    public final String extraText;
    public final String instance;
    public final String communityName;

    public AddOrEditPostFragmentArgs2(String instance, String communityName, Post post, DraftEntry draft, Post crosspost, String extraText, Uri extraStream) {
        // getClass throws NullPointerException for a null instance, which is why hashCode can call
        // instance.hashCode unguarded; every other field may be null.
        instance.getClass();
        this.instance = instance;
        this.communityName = communityName;
        this.post = post;
        this.draft = draft;
        this.crosspost = crosspost;
        this.extraText = extraText;
        this.extraStream = extraStream;
    }

    public static final AddOrEditPostFragmentArgs2 fromBundle(Bundle bundle) {
        boolean hasInstance = BundleUtils.containsArgument(bundle, AddOrEditPostFragmentArgs2.class, "instance");
        // Declared up front so it stays null when the extraStream key is missing; the other
        // optional values are assigned on both branches.
        Uri extraStream = null;
        // Checks run in a fixed order: missing instance, then null instance, then missing
        // communityName. A bundle with instance mapped to null reports the null-value error even
        // if communityName is also absent.
        if (hasInstance) {
            String instance = bundle.getString("instance");
            if (instance != null) {
                // Key presence is what matters here, not the value. A bundle containing
                // communityName mapped to null yields args with a null communityName, whereas a
                // bundle without the key fails.
                if (bundle.containsKey("communityName")) {
                    String communityName = bundle.getString("communityName");
                    Post post;
                    if (bundle.containsKey("post")) {
                        // Runtime check that the declared type can travel in a Bundle; Post,
                        // DraftEntry and Uri each get the same check before the untyped bundle.get
                        // result is cast. A value of another type stored under the key fails at
                        // the cast with ClassCastException.
                        if (!Parcelable.class.isAssignableFrom(Post.class) && !Serializable.class.isAssignableFrom(Post.class)) {
                            Errors.throwUnsupported(Post.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
                            return null;
                        }
                        post = (Post) bundle.get("post");
                    } else {
                        post = null;
                    }

                    DraftEntry draft;
                    if (bundle.containsKey("draft")) {
                        if (!Parcelable.class.isAssignableFrom(DraftEntry.class) && !Serializable.class.isAssignableFrom(DraftEntry.class)) {
                            Errors.throwUnsupported(DraftEntry.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
                            return null;
                        }
                        draft = (DraftEntry) bundle.get("draft");
                    } else {
                        draft = null;
                    }

                    Post crosspost;
                    if (bundle.containsKey("crosspost")) {
                        if (!Parcelable.class.isAssignableFrom(Post.class) && !Serializable.class.isAssignableFrom(Post.class)) {
                            Errors.throwUnsupported(Post.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
                            return null;
                        }
                        crosspost = (Post) bundle.get("crosspost");
                    } else {
                        crosspost = null;
                    }

                    // Unlike the typed values, the string needs no assignability check; a present
                    // key mapped to null still gives null.
                    String extraText = bundle.containsKey("extraText") ? bundle.getString("extraText") : null;

                    if (bundle.containsKey("extraStream")) {
                        if (!Parcelable.class.isAssignableFrom(Uri.class) && !Serializable.class.isAssignableFrom(Uri.class)) {
                            Errors.throwUnsupported(Uri.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
                            return null;
                        }
                        extraStream = (Uri) bundle.get("extraStream");
                    }
                    // Example: a bundle with only the instance and communityName keys produces
                    // args with post, draft, crosspost, extraText and extraStream all null.
                    return new AddOrEditPostFragmentArgs2(instance, communityName, post, draft, crosspost, extraText, extraStream);
                }

                Errors.illegalArgument("Required argument \"communityName\" is missing and does not have an android:defaultValue");
                return null;
            }

            Errors.illegalArgument("Argument \"instance\" is marked as non-null but was passed a null value.");
            return null;
        }

        Errors.illegalArgument("Required argument \"instance\" is missing and does not have an android:defaultValue");
        return null;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AddOrEditPostFragmentArgs2)) {
            return false;
        }
        AddOrEditPostFragmentArgs2 other = (AddOrEditPostFragmentArgs2) o;
        // Fields compare one at a time and the first mismatch returns false; ArrayUtils.areEqual
        // is used for every field, including the nullable ones.
        if (!Equality.areEqual(this.instance, other.instance)) {
            return false;
        }
        if (!Equality.areEqual(this.communityName, other.communityName)) {
            return false;
        }
        if (!Equality.areEqual(this.post, other.post)) {
            return false;
        }
        if (!Equality.areEqual(this.draft, other.draft)) {
            return false;
        }
        if (!Equality.areEqual(this.crosspost, other.crosspost)) {
            return false;
        }
        if (!Equality.areEqual(this.extraText, other.extraText)) {
            return false;
        }
        if (!Equality.areEqual(this.extraStream, other.extraStream)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A polynomial with multiplier 31 in which a null field contributes 0. With every optional
        // field null, the result is instance.hashCode() times 31 to the sixth power, wrapping on
        // int overflow.
        int hash = this.instance.hashCode() * 31;
        String communityName = this.communityName;
        hash = (hash + (communityName == null ? 0 : communityName.hashCode())) * 31;
        Post post = this.post;
        hash = (hash + (post == null ? 0 : post.hashCode())) * 31;
        DraftEntry draft = this.draft;
        hash = (hash + (draft == null ? 0 : draft.hashCode())) * 31;
        Post crosspost = this.crosspost;
        hash = (hash + (crosspost == null ? 0 : crosspost.hashCode())) * 31;
        String extraText = this.extraText;
        hash = (hash + (extraText == null ? 0 : extraText.hashCode())) * 31;
        Uri extraStream = this.extraStream;
        return hash + (extraStream != null ? extraStream.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "AddOrEditPostFragmentArgs(instance=" + this.instance + ", communityName=" + this.communityName + ", post=" + this.post + ", draft=" + this.draft + ", crosspost=" + this.crosspost + ", extraText=" + this.extraText + ", extraStream=" + this.extraStream + ")";
    }
}
