/*
 * Holds the navigation arguments for a content-details dialog: a required non-null instance string
 * plus a comment view and a post view. The two views may be null, but their keys must still be
 * present. fromBundle checks the keys in a fixed order (instance, commentView, postView) and
 * throws at the first problem. toBundle writes each view as Parcelable when its class implements
 * Parcelable, and otherwise as Serializable. equals, hashCode and toString cover all three fields
 * and treat instance as non-null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.quarerix.summit.api.dto.lemmy.CommentView;
import com.quarerix.summit.models.PostView;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class ContentDetailsDialogFragmentArgs implements NavArgs {
    public final String instance;

    public final CommentView commentView;

    public final PostView postView;

    public ContentDetailsDialogFragmentArgs(String instance, CommentView commentView, PostView postView) {
        this.instance = instance;
        this.commentView = commentView;
        this.postView = postView;
    }

    public static final ContentDetailsDialogFragmentArgs fromBundle(Bundle bundle) {
        // Parcelable values of app classes are unmarshalled with this loader, so it must be set
        // before any get call reads the views.
        bundle.setClassLoader(ContentDetailsDialogFragmentArgs.class.getClassLoader());
        // A missing key is a different case from a key that maps to null; only instance rejects a
        // null value.
        if (!bundle.containsKey("instance")) {
            throw new IllegalArgumentException("Required argument \"instance\" is missing and does not have an android:defaultValue");
        } else {
            String instance = bundle.getString("instance");
            if (instance == null) {
                throw new IllegalArgumentException("Argument \"instance\" is marked as non-null but was passed a null value.");
            } else if (!bundle.containsKey("commentView")) {
                throw new IllegalArgumentException("Required argument \"commentView\" is missing and does not have an android:defaultValue");
            } else if (!Parcelable.class.isAssignableFrom(CommentView.class) && !Serializable.class.isAssignableFrom(CommentView.class)) {
                throw new UnsupportedOperationException(CommentView.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            } else {
                // A key stored with a null value yields a null view here, which the constructor
                // accepts.
                CommentView commentView = (CommentView) bundle.get("commentView");
                if (!bundle.containsKey("postView")) {
                    throw new IllegalArgumentException("Required argument \"postView\" is missing and does not have an android:defaultValue");
                } else if (!Parcelable.class.isAssignableFrom(PostView.class) && !Serializable.class.isAssignableFrom(PostView.class)) {
                    throw new UnsupportedOperationException(PostView.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
                } else {
                    PostView postView = (PostView) bundle.get("postView");
                    return new ContentDetailsDialogFragmentArgs(instance, commentView, postView);
                }
            }
        }
    }

    public final Bundle toBundle() {
        Bundle result = new Bundle();
        result.putString("instance", this.instance);
        // The branch depends on the class, not on the current value, so a null view is still
        // written under its key and fromBundle will find it.
        if (Parcelable.class.isAssignableFrom(CommentView.class)) {
            result.putParcelable("commentView", (Parcelable)(Object)this.commentView);
        } else {
            if (!Serializable.class.isAssignableFrom(CommentView.class)) {
                throw new UnsupportedOperationException(CommentView.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }

            result.putSerializable("commentView", (Serializable)(Object)this.commentView);
        }

        if (Parcelable.class.isAssignableFrom(PostView.class)) {
            result.putParcelable("postView", (Parcelable)this.postView);
        } else {
            if (!Serializable.class.isAssignableFrom(PostView.class)) {
                throw new UnsupportedOperationException(PostView.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }

            result.putSerializable("postView", (Serializable)(Object)this.postView);
        }

        return result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ContentDetailsDialogFragmentArgs)) return false;
        ContentDetailsDialogFragmentArgs obj = (ContentDetailsDialogFragmentArgs)other;
        // instance is compared directly because fromBundle never lets it be null; the views are
        // compared null-safely.
        return this.instance.equals(obj.instance)
                && Intrinsics.areEqual(this.commentView, obj.commentView)
                && Intrinsics.areEqual(this.postView, obj.postView);
    }

    @Override
    public final int hashCode() {
        int result = this.instance.hashCode();
        // A null view adds 0, so with both views null the result is h*31*31 = 961h for an instance
        // hash h, with int overflow wrapping silently.
        result = result * 31 + (this.commentView == null ? 0 : this.commentView.hashCode());
        return result * 31 + (this.postView == null ? 0 : this.postView.hashCode());
    }

    @Override
    public final String toString() {
        return "ContentDetailsDialogFragmentArgs(instance=" + this.instance + ", commentView=" + this.commentView + ", postView=" + this.postView + ")";
    }
}
