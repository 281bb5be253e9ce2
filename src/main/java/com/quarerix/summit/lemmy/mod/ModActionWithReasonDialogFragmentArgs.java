/*
 * Holds the navigation arguments for the reason dialog: a required mod action and a body string
 * that may be null but whose key must be present. fromBundle checks each key, rejects a missing or
 * null action and a missing body key, and then builds the instance. equals, hashCode and toString
 * cover both fields.
 */
package com.quarerix.summit.lemmy.mod;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import java.io.Serializable;

import unnamed.Equality;
import unnamed.Errors;
import unnamed.FieldKeys;

public final class ModActionWithReasonDialogFragmentArgs implements NavArgs {
  @NonNull
  public final ModActionWithReasonDialogFragment.ModActionWithReason modAction;

  @Nullable
  public final String body;

  public ModActionWithReasonDialogFragmentArgs(
      @NonNull ModActionWithReasonDialogFragment.ModActionWithReason modAction,
      @Nullable String body) {
    this.modAction = modAction;
    this.body = body;
  }

  @NonNull
  public static final ModActionWithReasonDialogFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ModActionWithReasonDialogFragment.ModActionWithReason modAction;
    String body;
    if (FieldKeys.containsKey(bundle, ModActionWithReasonDialogFragmentArgs.class, "modAction")) {
      // The action type must be Parcelable or Serializable to be read from a bundle; otherwise the
      // unsupported-type error path is taken.
      if (!Parcelable.class.isAssignableFrom(ModActionWithReasonDialogFragment.ModActionWithReason.class) && !Serializable.class.isAssignableFrom(ModActionWithReasonDialogFragment.ModActionWithReason.class)) {
        Errors.throwUnsupported(ModActionWithReasonDialogFragment.ModActionWithReason.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        return null;
      }

      // Bundle.get returns the stored value untyped, so it is cast here; a stored null is an error
      // because the action is declared non-null.
      modAction = (ModActionWithReasonDialogFragment.ModActionWithReason) bundle.get("modAction");
      if (modAction == null) {
        Errors.illegalArgument("Argument \"modAction\" is marked as non-null but was passed a null value.");
        return null;
      }
    } else {
      Errors.illegalArgument("Required argument \"modAction\" is missing and does not have an android:defaultValue");
      return null;
    }

    // Only the key's presence is required: a key mapped to null yields a null body, which is
    // accepted.
    if (bundle.containsKey("body")) {
      body = bundle.getString("body");
    } else {
      Errors.illegalArgument("Required argument \"body\" is missing and does not have an android:defaultValue");
      return null;
    }

    return new ModActionWithReasonDialogFragmentArgs(modAction, body);
  }

  @Override
  public final boolean equals(@Nullable Object other) {
    if (this == other) {
      return true;
    } else {
      if (other instanceof ModActionWithReasonDialogFragmentArgs) {
        ModActionWithReasonDialogFragmentArgs that = (ModActionWithReasonDialogFragmentArgs) other;
        // The action is compared with equals directly since it is non-null, while the nullable
        // body goes through Equality.areEqual.
        if (this.modAction.equals(that.modAction) && Equality.areEqual(this.body, that.body)) {
          return true;
        }
      }
      return false;
    }
  }

  @Override
  public final int hashCode() {
    // A null body adds 0, so an action hash of 2 with a null body gives 62.
    int result = modAction.hashCode() * 31;
    return result + (body == null ? 0 : body.hashCode());
  }

  @Override
  public final String toString() {
    return "ModActionWithReasonDialogFragmentArgs(modAction=" + modAction + ", body=" + body + ")";
  }
}
