/*
 * Converts the three arguments of a report dialog (a post reference, a comment reference and a
 * message item) between an Android Bundle and a value object. fromBundle reads the keys "postRef",
 * "commentRef" and "messageItem" in that order and requires all three. toBundle writes them back
 * under the same keys, choosing putParcelable or putSerializable from each declared type. equals,
 * hashCode and toString all cover the same three fields.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.quarerix.summit.inbox.conversation.MessageItem;
import com.quarerix.summit.lemmy.CommentRef;
import com.quarerix.summit.lemmy.PostRef;

import java.io.Serializable;

/**
 * Navigation arguments for the report content dialog.
 */
public final class ReportContentDialogFragmentArgs implements NavArgs {
  /**
   * The constructor stores whatever it is given, so this and the other two fields may be null when
   * an instance is built directly; only fromBundle checks that the keys are present.
   */
  public final PostRef postRef;

  public final CommentRef commentRef;

  public final MessageItem messageItem;

  public ReportContentDialogFragmentArgs(PostRef postRef, CommentRef commentRef,
      MessageItem messageItem) {
    this.postRef = postRef;
    this.commentRef = commentRef;
    this.messageItem = messageItem;
  }

  /**
   * Stops at the first absent key, so only the first missing argument is reported, and null is
   * returned after the report. For commentRef and messageItem, presence is tested with
   * containsKey, which is true even for a key stored with a null value, so such a key yields a
   * null field.
   */
  public static ReportContentDialogFragmentArgs fromBundle(Bundle bundle) {
    // postRef presence is tested through BundleUtils.hasArgument with this class, while the two
    // later keys use bundle.containsKey directly.
    if (BundleUtils.hasArgument(bundle, ReportContentDialogFragmentArgs.class, "postRef")) {
      // Checks the declared class rather than the stored value, so the outcome is the same on
      // every call; a type that is neither Parcelable nor Serializable is reported through
      // Errors.
      if (!Parcelable.class.isAssignableFrom(PostRef.class)
          && !Serializable.class.isAssignableFrom(PostRef.class)) {
        Errors.throwUnsupported(PostRef.class.getName() + " must implement Parcelable or Serializable "
            + "or must be an Enum.");
        return null;
      }
      // A value of another type stored under this key makes the cast throw ClassCastException; a
      // null value passes the cast.
      PostRef postRef = (PostRef) bundle.get("postRef");
      if (bundle.containsKey("commentRef")) {
        if (!Parcelable.class.isAssignableFrom(CommentRef.class)
            && !Serializable.class.isAssignableFrom(CommentRef.class)) {
          Errors.throwUnsupported(CommentRef.class.getName() + " must implement Parcelable or Serializable "
              + "or must be an Enum.");
          return null;
        }
        CommentRef commentRef = (CommentRef) bundle.get("commentRef");
        if (bundle.containsKey("messageItem")) {
          if (!Parcelable.class.isAssignableFrom(MessageItem.class)
              && !Serializable.class.isAssignableFrom(MessageItem.class)) {
            Errors.throwUnsupported(MessageItem.class.getName() + " must implement Parcelable or Serializable "
                + "or must be an Enum.");
            return null;
          }
          MessageItem messageItem = (MessageItem) bundle.get("messageItem");
          // Reached only when all three keys are present.
          return new ReportContentDialogFragmentArgs(postRef, commentRef, messageItem);
        }
        // No default value exists for this argument, so its absence is reported instead of being
        // filled in.
        Errors.illegalArgument(
            "Required argument \"messageItem\" is missing and does not have an android:defaultValue");
        return null;
      }
      Errors.illegalArgument(
          "Required argument \"commentRef\" is missing and does not have an android:defaultValue");
      return null;
    }
    Errors.illegalArgument("Required argument \"postRef\" is missing and does not have an android:defaultValue");
    return null;
  }

  /**
   * Writes all three fields, nulls included, so fromBundle on the result finds every key.
   * Parcelable is tested before Serializable, so a type that implements both goes through
   * putParcelable. The first unsupported type stops the method before any later key is written.
   */
  @SuppressWarnings("CheckReturnValue")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (Parcelable.class.isAssignableFrom(PostRef.class)) {
      __result.putParcelable("postRef", postRef);
    } else if (Serializable.class.isAssignableFrom(PostRef.class)) {
      // The cast through Object lets a value whose static type is not Serializable reach
      // putSerializable; this branch runs only after isAssignableFrom has confirmed the class.
      __result.putSerializable("postRef", (Serializable) (Object) postRef);
    } else {
      Errors.throwUnsupported(PostRef.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      return null;
    }
    if (Parcelable.class.isAssignableFrom(CommentRef.class)) {
      __result.putParcelable("commentRef", commentRef);
    } else if (Serializable.class.isAssignableFrom(CommentRef.class)) {
      __result.putSerializable("commentRef", (Serializable) (Object) commentRef);
    } else {
      Errors.throwUnsupported(CommentRef.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      return null;
    }
    if (Parcelable.class.isAssignableFrom(MessageItem.class)) {
      __result.putParcelable("messageItem", messageItem);
    } else if (Serializable.class.isAssignableFrom(MessageItem.class)) {
      __result.putSerializable("messageItem", (Serializable) (Object) messageItem);
    } else {
      Errors.throwUnsupported(MessageItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      return null;
    }
    return __result;
  }

  /**
   * Checks identity first, then rejects null and any object of a different runtime class, then
   * compares the fields in declaration order with Equality.areEqual.
   */
  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    ReportContentDialogFragmentArgs that = (ReportContentDialogFragmentArgs) object;
    if (!Equality.areEqual(postRef, that.postRef)) {
      return false;
    }
    if (!Equality.areEqual(commentRef, that.commentRef)) {
      return false;
    }
    if (!Equality.areEqual(messageItem, that.messageItem)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Combines the fields with multiplier 31, counting a null field as 0, over the same fields
    // equals compares; for example, field hashes 1, 2 and 3 give (1 * 31 + 2) * 31 + 3 = 1026.
    int result = postRef != null ? postRef.hashCode() : 0;
    result = 31 * result + (commentRef != null ? commentRef.hashCode() : 0);
    result = 31 * result + (messageItem != null ? messageItem.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // A null field prints as "null" through string concatenation.
    return "ReportContentDialogFragmentArgs("
        + "postRef=" + postRef
        + ", commentRef=" + commentRef
        + ", messageItem=" + messageItem
        + ")";
  }
}
