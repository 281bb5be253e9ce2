/*
 * Carries a dialog fragment's single navigation argument, a PersonRef stored under the key
 * "personRef". fromBundle rebuilds it from a Bundle and rejects a missing key, a null value, or a
 * PersonRef type that is neither Parcelable nor Serializable. Equality, hashing and text all come
 * from the PersonRef alone.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.quarerix.summit.lemmy.PersonRef;

import java.io.Serializable;

public final class LocalStatsPersonDialogFragmentArgs implements NavArgs {
    public final PersonRef personRef;

    public LocalStatsPersonDialogFragmentArgs(PersonRef personRef) {
        this.personRef = personRef;
    }

    /**
     * The checks run in order: key presence, then the type capability, then the null value, and
     * each failure raises its own exception. The instance is built only after all three pass.
     */
    public static final LocalStatsPersonDialogFragmentArgs fromBundle(Bundle bundle) {
        if (ListUtil.hasArgument(bundle, LocalStatsPersonDialogFragmentArgs.class, "personRef")) {
            // This checks the class, not the stored value, so when it fails it fails the same way
            // for every bundle.
            if (!Parcelable.class.isAssignableFrom(PersonRef.class) && !Serializable.class.isAssignableFrom(PersonRef.class)) {
                throw new UnsupportedOperationException(PersonRef.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
            PersonRef personRef = (PersonRef) bundle.get("personRef");
            if (personRef != null) {
                return new LocalStatsPersonDialogFragmentArgs(personRef);
            }
            throw new IllegalArgumentException("Argument \"personRef\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"personRef\" is missing and does not have an android:defaultValue");
    }

    /**
     * Two instances are equal when their PersonRefs are equal, and the same instance counts as
     * equal without any comparison.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof LocalStatsPersonDialogFragmentArgs)) {
                return false;
            }
            LocalStatsPersonDialogFragmentArgs other = (LocalStatsPersonDialogFragmentArgs) obj;
            if (!this.personRef.equals(other.personRef)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.personRef.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("LocalStatsPersonDialogFragmentArgs(personRef=");
        return sb2.append(this.personRef).append(")").toString();
    }
}
