/*
 * Carries the arguments of the comment add-or-edit screen and converts them to and from an Android
 * Bundle. fromBundle reads each key, rejects a missing required key or a null where the type is
 * non-null, and fills optional fields with defaults. toBundle writes every field back under the
 * same keys, so its output goes through fromBundle without losing a value. Instances are
 * immutable, and equals, hashCode and toString cover all eleven fields.
 */
package com.quarerix.summit.lemmy.comment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import com.quarerix.summit.api.dto.lemmy.CommentView;
import com.quarerix.summit.drafts.DraftEntry;
import com.quarerix.summit.inbox.InboxItem;
import com.quarerix.summit.lemmy.PersonRef;
import com.quarerix.summit.models.PostView;

import java.io.Serializable;

public final class AddOrEditCommentFragmentArgs implements NavArgs {
  /**
   * Required and never null: fromBundle throws if the "instance" key is absent or holds null, and
   * hashCode calls instance.hashCode() without a null check.
   */
  public final @NonNull String instance;

  /**
   * The key is required in the bundle, but its value may be null; only a missing key is rejected.
   */
  public final @Nullable CommentView commentView;

  public final @Nullable PostView postView;

  /**
   * Like commentView, a required key whose value may be null.
   */
  public final @Nullable CommentView editCommentView;

  public final @Nullable DraftEntry draft;

  public final @Nullable InboxItem inboxItem;

  /**
   * Stored under the bundle key "person_id", not the field name; it is 0 when the key is absent or
   * its mask bit is set.
   */
  public final long personId;

  public final @Nullable PersonRef personRef;

  /**
   * Stored under "account_id"; it defaults to 0 in the same way as personId.
   */
  public final long accountId;

  public final @Nullable String message;

  /**
   * Never null: a stored null is rejected in fromBundle, and an absent key falls back to
   * SendAction.Send.
   */
  public final @NonNull AddOrEditCommentFragment.SendAction sendAction;

  // Bits in defaultsMask select the default value for the optional arguments.
  public AddOrEditCommentFragmentArgs(@NonNull String instance, @Nullable CommentView commentView,
      @Nullable PostView postView, @Nullable CommentView editCommentView, @Nullable DraftEntry draft,
      @Nullable InboxItem inboxItem, long personId, @Nullable PersonRef personRef, long accountId,
      @Nullable String message, @NonNull AddOrEditCommentFragment.SendAction sendAction, int defaultsMask) {
    // Only bits 0x10 through 0x400 are tested, one for each of the seven optional arguments from
    // draft to sendAction; the first four arguments are always taken as given. For example, a mask
    // of 0x410 (0x10 | 0x400) replaces draft with null and sendAction with Send, and passes
    // everything else through.
    this(instance, commentView, postView, editCommentView,
        (defaultsMask & 0x10) != 0 ? null : draft,
        (defaultsMask & 0x20) != 0 ? null : inboxItem,
        (defaultsMask & 0x40) != 0 ? 0L : personId,
        (defaultsMask & 0x80) != 0 ? null : personRef,
        (defaultsMask & 0x100) != 0 ? 0L : accountId,
        (defaultsMask & 0x200) != 0 ? null : message,
        (defaultsMask & 0x400) != 0 ? AddOrEditCommentFragment.SendAction.Send : sendAction);
  }

  public AddOrEditCommentFragmentArgs(@NonNull String instance, @Nullable CommentView commentView,
      @Nullable PostView postView, @Nullable CommentView editCommentView, @Nullable DraftEntry draft,
      @Nullable InboxItem inboxItem, long personId, @Nullable PersonRef personRef, long accountId,
      @Nullable String message, @NonNull AddOrEditCommentFragment.SendAction sendAction) {
    this.instance = instance;
    this.commentView = commentView;
    this.postView = postView;
    this.editCommentView = editCommentView;
    this.draft = draft;
    this.inboxItem = inboxItem;
    this.personId = personId;
    this.personRef = personRef;
    this.accountId = accountId;
    this.message = message;
    this.sendAction = sendAction;
  }

  @SuppressWarnings("unchecked")
  public static @NonNull AddOrEditCommentFragmentArgs fromBundle(@NonNull Bundle bundle) {
    String instance;
    CommentView commentView;
    PostView postView;
    DraftEntry draft;
    CommentView editCommentView;
    InboxItem inboxItem;
    long personId;
    PersonRef personRef;
    long accountId;
    String message;
    AddOrEditCommentFragment.SendAction sendAction;
    // Parcelable and Serializable values are unmarshalled with the bundle's class loader, so it is
    // set to the app's loader before any get call can deserialize CommentView, PostView or the
    // other app classes.
    bundle.setClassLoader(AddOrEditCommentFragmentArgs.class.getClassLoader());
    // Checks run in field order, so with several problems the first thrown exception names
    // "instance".
    if (bundle.containsKey("instance")) {
      instance = bundle.getString("instance");
      if (instance == null) {
        throw new IllegalArgumentException("Argument \"instance\" is marked as non-null but was passed a null value.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"instance\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("commentView")) {
      // This is a runtime type test: a class that is neither Parcelable nor Serializable gets
      // UnsupportedOperationException rather than a failed cast.
      if (Parcelable.class.isAssignableFrom(CommentView.class) || Serializable.class.isAssignableFrom(CommentView.class)) {
        commentView = (CommentView) bundle.get("commentView");
      } else {
        throw new UnsupportedOperationException(CommentView.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"commentView\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("postView")) {
      if (Parcelable.class.isAssignableFrom(PostView.class) || Serializable.class.isAssignableFrom(PostView.class)) {
        postView = (PostView) bundle.get("postView");
      } else {
        throw new UnsupportedOperationException(PostView.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"postView\" is missing and does not have an android:defaultValue");
    }
    // Optional keys such as "draft" fall back to null when absent. When present, the stored value,
    // null included, is used as is.
    if (bundle.containsKey("draft")) {
      if (Parcelable.class.isAssignableFrom(DraftEntry.class) || Serializable.class.isAssignableFrom(DraftEntry.class)) {
        draft = (DraftEntry) bundle.get("draft");
      } else {
        throw new UnsupportedOperationException(DraftEntry.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      draft = null;
    }
    if (bundle.containsKey("editCommentView")) {
      if (Parcelable.class.isAssignableFrom(CommentView.class) || Serializable.class.isAssignableFrom(CommentView.class)) {
        editCommentView = (CommentView) bundle.get("editCommentView");
      } else {
        throw new UnsupportedOperationException(CommentView.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"editCommentView\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("inboxItem")) {
      if (Parcelable.class.isAssignableFrom(InboxItem.class) || Serializable.class.isAssignableFrom(InboxItem.class)) {
        inboxItem = (InboxItem) bundle.get("inboxItem");
      } else {
        throw new UnsupportedOperationException(InboxItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      inboxItem = null;
    }
    // getLong cannot tell a missing key from a stored 0, so containsKey decides; both paths give 0
    // when nothing was written.
    if (bundle.containsKey("person_id")) {
      personId = bundle.getLong("person_id");
    } else {
      personId = 0;
    }
    if (bundle.containsKey("person_ref")) {
      if (Parcelable.class.isAssignableFrom(PersonRef.class) || Serializable.class.isAssignableFrom(PersonRef.class)) {
        personRef = (PersonRef) bundle.get("person_ref");
      } else {
        throw new UnsupportedOperationException(PersonRef.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      personRef = null;
    }
    if (bundle.containsKey("account_id")) {
      accountId = bundle.getLong("account_id");
    } else {
      accountId = 0;
    }
    // toBundle always writes "message", even when it is null, so after a round trip containsKey is
    // true and getString returns the stored null.
    if (bundle.containsKey("message")) {
      message = bundle.getString("message");
    } else {
      message = null;
    }
    // Unlike the other optional reference arguments, a present but null sendAction is an error,
    // because the field is @NonNull.
    if (bundle.containsKey("sendAction")) {
      if (Parcelable.class.isAssignableFrom(AddOrEditCommentFragment.SendAction.class) || Serializable.class.isAssignableFrom(AddOrEditCommentFragment.SendAction.class)) {
        sendAction = (AddOrEditCommentFragment.SendAction) bundle.get("sendAction");
        if (sendAction == null) {
          throw new IllegalArgumentException("Argument \"sendAction\" is marked as non-null but was passed a null value.");
        }
      } else {
        throw new UnsupportedOperationException(AddOrEditCommentFragment.SendAction.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      sendAction = AddOrEditCommentFragment.SendAction.Send;
    }
    // Uses the constructor without a mask, since the defaults were already chosen key by key
    // above.
    return new AddOrEditCommentFragmentArgs(instance, commentView, postView, editCommentView, draft, inboxItem, personId, personRef, accountId, message, sendAction);
  }

  @SuppressWarnings("unchecked")
  public @NonNull Bundle toBundle() {
    // Every key is written, even for null or zero values, so fromBundle finds each required key
    // and reads back the same values.
    Bundle __outBundle = new Bundle();
    __outBundle.putString("instance", this.instance);
    // The Parcelable check comes before the Serializable one, so a type that implements both is
    // stored with putParcelable.
    if (Parcelable.class.isAssignableFrom(CommentView.class)) {
      __outBundle.putParcelable("commentView", (Parcelable) (Object) this.commentView);
    } else if (Serializable.class.isAssignableFrom(CommentView.class)) {
      __outBundle.putSerializable("commentView", (Serializable) (Object) this.commentView);
    } else {
      throw new UnsupportedOperationException(CommentView.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
    }
    if (Parcelable.class.isAssignableFrom(PostView.class)) {
      __outBundle.putParcelable("postView", (Parcelable) this.postView);
    } else if (Serializable.class.isAssignableFrom(PostView.class)) {
      __outBundle.putSerializable("postView", (Serializable) (Object) this.postView);
    } else {
      throw new UnsupportedOperationException(PostView.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
    }
    if (Parcelable.class.isAssignableFrom(DraftEntry.class)) {
      __outBundle.putParcelable("draft", (Parcelable) this.draft);
    } else if (Serializable.class.isAssignableFrom(DraftEntry.class)) {
      __outBundle.putSerializable("draft", (Serializable) (Object) this.draft);
    }
    if (Parcelable.class.isAssignableFrom(CommentView.class)) {
      __outBundle.putParcelable("editCommentView", (Parcelable) (Object) this.editCommentView);
    } else if (Serializable.class.isAssignableFrom(CommentView.class)) {
      __outBundle.putSerializable("editCommentView", (Serializable) (Object) this.editCommentView);
    } else {
      throw new UnsupportedOperationException(CommentView.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
    }
    if (Parcelable.class.isAssignableFrom(InboxItem.class)) {
      __outBundle.putParcelable("inboxItem", (Parcelable) this.inboxItem);
    } else if (Serializable.class.isAssignableFrom(InboxItem.class)) {
      __outBundle.putSerializable("inboxItem", (Serializable) (Object) this.inboxItem);
    }
    // Written as "person_id" to match the key fromBundle reads; writing it under the field name
    // would make fromBundle fall back to 0.
    __outBundle.putLong("person_id", this.personId);
    if (Parcelable.class.isAssignableFrom(PersonRef.class)) {
      __outBundle.putParcelable("person_ref", (Parcelable) this.personRef);
    } else if (Serializable.class.isAssignableFrom(PersonRef.class)) {
      __outBundle.putSerializable("person_ref", (Serializable) (Object) this.personRef);
    }
    __outBundle.putLong("account_id", this.accountId);
    __outBundle.putString("message", this.message);
    // A Java enum always implements Serializable, so SendAction is stored by one of these two
    // branches.
    if (Parcelable.class.isAssignableFrom(AddOrEditCommentFragment.SendAction.class)) {
      __outBundle.putParcelable("sendAction", (Parcelable) (Object) this.sendAction);
    } else if (Serializable.class.isAssignableFrom(AddOrEditCommentFragment.SendAction.class)) {
      __outBundle.putSerializable("sendAction", (Serializable) this.sendAction);
    }
    return __outBundle;
  }

  @Override
  public boolean equals(Object object) {
    // Two instances are equal only if all eleven fields match. Reference fields compare with
    // equals and are equal when both are null; longs compare by value.
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    AddOrEditCommentFragmentArgs that = (AddOrEditCommentFragmentArgs) object;
    if (instance != null ? !instance.equals(that.instance) : that.instance != null) {
      return false;
    }
    if (commentView != null ? !commentView.equals(that.commentView) : that.commentView != null) {
      return false;
    }
    if (postView != null ? !postView.equals(that.postView) : that.postView != null) {
      return false;
    }
    if (editCommentView != null ? !editCommentView.equals(that.editCommentView) : that.editCommentView != null) {
      return false;
    }
    if (draft != null ? !draft.equals(that.draft) : that.draft != null) {
      return false;
    }
    if (inboxItem != null ? !inboxItem.equals(that.inboxItem) : that.inboxItem != null) {
      return false;
    }
    if (personId != that.personId) {
      return false;
    }
    if (personRef != null ? !personRef.equals(that.personRef) : that.personRef != null) {
      return false;
    }
    if (accountId != that.accountId) {
      return false;
    }
    if (message != null ? !message.equals(that.message) : that.message != null) {
      return false;
    }
    // Enum constants are singletons, so identity comparison is enough here.
    if (sendAction != that.sendAction) {
      return false;
    }
        return true;
  }

  @Override
  public int hashCode() {
    // Starts from instance without a null check, since it is non-null. Each later field is folded
    // in with the usual 31 * result + h pattern, and a null field contributes 0.
    int result = instance.hashCode();
    result = 31 * result + (commentView != null ? commentView.hashCode() : 0);
    result = 31 * result + (postView != null ? postView.hashCode() : 0);
    result = 31 * result + (editCommentView != null ? editCommentView.hashCode() : 0);
    result = 31 * result + (draft != null ? draft.hashCode() : 0);
    result = 31 * result + (inboxItem != null ? inboxItem.hashCode() : 0);
    // A long is folded into an int by XORing its high and low 32 bits. For example, personId
    // 0x100000005 gives 0x100000005 ^ 0x1 = 0x100000004, which casts to 4.
    result = 31 * result + (int) (personId ^ (personId >>> 32));
    result = 31 * result + (personRef != null ? personRef.hashCode() : 0);
    result = 31 * result + (int) (accountId ^ (accountId >>> 32));
    result = 31 * result + (message != null ? message.hashCode() : 0);
    // sendAction is hashed without a null check because the constructors' callers and fromBundle
    // keep it non-null.
    result = 31 * result + sendAction.hashCode();
    return result;
  }

  @Override
  public String toString() {
    // String concatenation prints null fields as "null" and longs in decimal, so a defaulted
    // argument shows as null or 0.
    return "AddOrEditCommentFragmentArgs("
        + "instance=" + instance
        + ", commentView=" + commentView
        + ", postView=" + postView
        + ", editCommentView=" + editCommentView
        + ", draft=" + draft
        + ", inboxItem=" + inboxItem
        + ", personId=" + personId
        + ", personRef=" + personRef
        + ", accountId=" + accountId
        + ", message=" + message
        + ", sendAction=" + sendAction
        + ")";
  }
}
