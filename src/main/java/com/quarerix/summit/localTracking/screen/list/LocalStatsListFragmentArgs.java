/*
 * Holds the single required navigation argument for LocalStatsListFragment, the list type.
 * fromBundle reads it under the key "type" after checking that the key exists, that the type can
 * be stored in a Bundle, and that the value is not null. Each failed check calls an error helper,
 * and the method returns null after it. equals, hashCode and toString depend only on type.
 */
package com.quarerix.summit.localTracking.screen.list;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import java.io.Serializable;

import unnamed.Errors;
import unnamed.FieldKeys;

public final class LocalStatsListFragmentArgs implements NavArgs {
    public final LocalStatsListFragment.LocalStatsListType type;

    public LocalStatsListFragmentArgs(LocalStatsListFragment.LocalStatsListType localStatsListType) {
        this.type = localStatsListType;
    }

    public static final LocalStatsListFragmentArgs fromBundle(Bundle bundle) {
        // A missing key goes to the error at the end, because the argument has no default value.
        if (FieldKeys.containsKey(bundle, LocalStatsListFragmentArgs.class, "type")) {
            // Checked on the class, not the value; LocalStatsListType is an enum and every enum is
            // Serializable, so this check passes.
            if (!Parcelable.class.isAssignableFrom(LocalStatsListFragment.LocalStatsListType.class) && !Serializable.class.isAssignableFrom(LocalStatsListFragment.LocalStatsListType.class)) {
                Errors.throwUnsupported(LocalStatsListFragment.LocalStatsListType.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
                return null;
            }
            // The key is known to exist here, so a null result means a null value was stored under
            // it.
            LocalStatsListFragment.LocalStatsListType localStatsListType = (LocalStatsListFragment.LocalStatsListType) bundle.get("type");
            if (localStatsListType != null) {
                return new LocalStatsListFragmentArgs(localStatsListType);
            }
            Errors.illegalArgument("Argument \"type\" is marked as non-null but was passed a null value.");
            return null;
        }
        Errors.illegalArgument("Required argument \"type\" is missing and does not have an android:defaultValue");
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof LocalStatsListFragmentArgs) {
                LocalStatsListFragmentArgs localStatsListFragmentArgs = (LocalStatsListFragmentArgs) obj;
                // Identity comparison is enough because type is an enum constant.
                if (this.type == localStatsListFragmentArgs.type) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes the enum constant, which agrees with the identity check in equals.
        return this.type.hashCode();
    }

    @Override
    public final String toString() {
        // For example, an args object holding UserInteractions prints as
        // LocalStatsListFragmentArgs(type=UserInteractions).
        return "LocalStatsListFragmentArgs(type=" + this.type + ")";
    }
}
