/*
 * Navigation arguments for a comment preview: two required strings, a show_raw flag and an
 * optional PostView. fromBundle checks the bundle in a fixed order and builds an instance, and
 * toBundle writes the same four keys back. Equality, hashing and toString cover all four fields.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.quarerix.summit.models.PostView;

import java.io.Serializable;

public final class PreviewCommentDialogArgs implements NavArgs {
    public final String instance;
    public final String content;
    public final boolean showRaw;
    public final PostView postView;

    public PreviewCommentDialogArgs(String instance, String content, boolean showRaw, PostView postView) {
        // A null instance or content throws NullPointerException here, while postView may be null.
        instance.getClass();
        content.getClass();
        this.instance = instance;
        this.content = content;
        this.showRaw = showRaw;
        this.postView = postView;
    }

    public PreviewCommentDialogArgs(String instance, int mask, String content) {
        // showRaw is true when bit 4 of the mask is clear. Mask 0 gives true, mask 4 gives false,
        // and postView is always null.
        this(instance, content, (mask & 4) == 0, null);
    }

    public static final PreviewCommentDialogArgs fromBundle(Bundle bundle) {
        PostView postView = null;
        // The checks run in order: instance is present, then non-null, then content is present,
        // then non-null. Each failure calls Errors.illegalArgument with a message, and the null
        // return is reached only if that call returns.
        if (FieldKeys.containsKeyWithLoader(bundle, PreviewCommentDialogArgs.class, "instance")) {
            // show_raw defaults to false when the key is absent.
            boolean showRaw = false;
            String instance = bundle.getString("instance");
            if (instance != null) {
                if (bundle.containsKey("content")) {
                    String content = bundle.getString("content");
                    if (content != null) {
                        if (bundle.containsKey("show_raw")) {
                            showRaw = bundle.getBoolean("show_raw");
                        }
                        if (bundle.containsKey("postView")) {
                            // postView is read only when the PostView type is Parcelable or
                            // Serializable; otherwise Errors.throwUnsupported is called instead.
                            if (!Parcelable.class.isAssignableFrom(PostView.class)
                                    && !Serializable.class.isAssignableFrom(PostView.class)) {
                                Errors.throwUnsupported(PostView.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
                                return null;
                            }
                            postView = (PostView) bundle.get("postView");
                        }
                        return new PreviewCommentDialogArgs(instance, content, showRaw, postView);
                    }
                    Errors.illegalArgument("Argument \"content\" is marked as non-null but was passed a null value.");
                    return null;
                }
                Errors.illegalArgument("Required argument \"content\" is missing and does not have an android:defaultValue");
                return null;
            }
            Errors.illegalArgument("Argument \"instance\" is marked as non-null but was passed a null value.");
            return null;
        }
        Errors.illegalArgument("Required argument \"instance\" is missing and does not have an android:defaultValue");
        return null;
    }

    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("instance", this.instance);
        bundle.putString("content", this.content);
        bundle.putBoolean("show_raw", this.showRaw);
        boolean isAssignableFrom = Parcelable.class.isAssignableFrom(PostView.class);
        PostView postView = this.postView;
        // A Parcelable PostView is written with putParcelable, otherwise a Serializable one with
        // putSerializable, otherwise the key is left out. A null postView is still stored under
        // the key, and fromBundle then reads it back as null.
        if (isAssignableFrom) {
            bundle.putParcelable("postView", postView);
            return bundle;
        }
        if (Serializable.class.isAssignableFrom(PostView.class)) {
            bundle.putSerializable("postView", (Serializable) (Object) postView);
        }
        return bundle;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof PreviewCommentDialogArgs) {
            PreviewCommentDialogArgs previewCommentDialogArgs = (PreviewCommentDialogArgs) obj;
            // Equality.areEqual is used for every reference field, so two null postViews compare
            // equal.
            if (Equality.areEqual(this.instance, previewCommentDialogArgs.instance) && Equality.areEqual(this.content, previewCommentDialogArgs.content) && this.showRaw == previewCommentDialogArgs.showRaw && Equality.areEqual(this.postView, previewCommentDialogArgs.postView)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are Boolean's hash values for true and false. instance and content cannot
        // be null here because the constructor rejects null, and a null postView adds 0.
        int hash = ((this.instance.hashCode() * 31 + this.content.hashCode()) * 31 + (this.showRaw ? 1231 : 1237)) * 31;
        PostView postView = this.postView;
        return hash + (postView == null ? 0 : postView.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder builder = FieldKeys.concatToBuilder("PreviewCommentDialogFragmentArgs(instance=", this.instance, ", content=", this.content, ", showRaw=");
        builder.append(this.showRaw);
        builder.append(", postView=");
        builder.append(this.postView);
        builder.append(")");
        return builder.toString();
    }
}
