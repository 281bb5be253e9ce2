/*
 * Holds three navigation arguments (a post reference, a comment reference and a message item) and
 * converts them to and from an Android Bundle. fromBundle requires all three keys and rejects a
 * declared class that is neither Parcelable nor Serializable. toBundle writes each field under the
 * same key it is read from, choosing the put method by declared class. equals, hashCode and
 * toString cover the same three fields in the same order.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.quarerix.summit.inbox.conversation.MessageItem;
import com.quarerix.summit.lemmy.CommentRef;
import com.quarerix.summit.lemmy.PostRef;

import java.io.Serializable;

public final class ReportContentArgs implements NavArgs {
    public final CommentRef commentRef;
    public final MessageItem messageItem;
    public final PostRef postRef;

    public ReportContentArgs(PostRef postRef, CommentRef commentRef, MessageItem messageItem) {
        this.postRef = postRef;
        this.commentRef = commentRef;
        this.messageItem = messageItem;
    }

    public static final ReportContentArgs fromBundle(Bundle bundle) {
        // Presence of postRef is checked through ListUtil.containsArgument, which also receives
        // this class; the other two keys use bundle.containsKey directly.
        if (!ListUtil.containsArgument(bundle, ReportContentArgs.class, "postRef")) {
            CompatibilityHelper.throwIllegalArgument("Required argument \"postRef\" is missing and does not have an android:defaultValue");
            return null;
        }
        // This check looks only at the declared class, never at the stored value, so it gives the
        // same answer on every call.
        if (!Parcelable.class.isAssignableFrom(PostRef.class) && !Serializable.class.isAssignableFrom(PostRef.class)) {
            ThrowHelpers.throwUnsupported(PostRef.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            return null;
        }
        // A key that is present but holds null yields null here, so a required argument can still
        // arrive as a null field.
        PostRef postRef = (PostRef) bundle.get("postRef");
        if (!bundle.containsKey("commentRef")) {
            CompatibilityHelper.throwIllegalArgument("Required argument \"commentRef\" is missing and does not have an android:defaultValue");
            return null;
        }
        if (!Parcelable.class.isAssignableFrom(CommentRef.class) && !Serializable.class.isAssignableFrom(CommentRef.class)) {
            ThrowHelpers.throwUnsupported(CommentRef.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            return null;
        }
        CommentRef commentRef = (CommentRef) bundle.get("commentRef");
        if (!bundle.containsKey("messageItem")) {
            CompatibilityHelper.throwIllegalArgument("Required argument \"messageItem\" is missing and does not have an android:defaultValue");
            return null;
        }
        if (!Parcelable.class.isAssignableFrom(MessageItem.class) && !Serializable.class.isAssignableFrom(MessageItem.class)) {
            ThrowHelpers.throwUnsupported(MessageItem.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            return null;
        }
        // The messageItem value is read and cast only after all three keys and classes have passed
        // their checks.
        return new ReportContentArgs(postRef, commentRef, (MessageItem) bundle.get("messageItem"));
    }

    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        // Parcelable is preferred when a class implements both interfaces, and Serializable is the
        // fallback.
        if (Parcelable.class.isAssignableFrom(PostRef.class)) {
            bundle.putParcelable("postRef", this.postRef);
        } else {
            if (!Serializable.class.isAssignableFrom(PostRef.class)) {
                ThrowHelpers.throwUnsupported(PostRef.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
                return null;
            }
            // The cast through Object lets the Serializable cast compile; the check just above has
            // already confirmed that the class implements the interface.
            bundle.putSerializable("postRef", (Serializable) (Object) this.postRef);
        }
        if (Parcelable.class.isAssignableFrom(CommentRef.class)) {
            bundle.putParcelable("commentRef", this.commentRef);
        } else {
            if (!Serializable.class.isAssignableFrom(CommentRef.class)) {
                ThrowHelpers.throwUnsupported(CommentRef.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
                return null;
            }
            bundle.putSerializable("commentRef", (Serializable) (Object) this.commentRef);
        }
        if (Parcelable.class.isAssignableFrom(MessageItem.class)) {
            bundle.putParcelable("messageItem", this.messageItem);
        } else {
            if (!Serializable.class.isAssignableFrom(MessageItem.class)) {
                ThrowHelpers.throwUnsupported(MessageItem.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
                return null;
            }
            bundle.putSerializable("messageItem", (Serializable) (Object) this.messageItem);
        }
        return bundle;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReportContentArgs)) {
            return false;
        }
        ReportContentArgs other = (ReportContentArgs) obj;
        return Equality.areEqual(this.postRef, other.postRef) && Equality.areEqual(this.commentRef, other.commentRef) && Equality.areEqual(this.messageItem, other.messageItem);
    }

    @Override
    public final int hashCode() {
        PostRef postRef = this.postRef;
        // Null fields count as 0 and each step multiplies by 31. With all fields null the result
        // is 0, and with only messageItem set it equals messageItem.hashCode().
        int hashCode = (postRef == null ? 0 : postRef.hashCode()) * 31;
        CommentRef commentRef = this.commentRef;
        int hashCode2 = (hashCode + (commentRef == null ? 0 : commentRef.hashCode())) * 31;
        MessageItem messageItem = this.messageItem;
        return hashCode2 + (messageItem != null ? messageItem.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The printed name is ReportContentDialogFragmentArgs, not this class's own name.
        return "ReportContentDialogFragmentArgs(postRef=" + this.postRef + ", commentRef=" + this.commentRef + ", messageItem=" + this.messageItem + ")";
    }
}
