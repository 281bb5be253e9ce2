/*
 * Navigation arguments for a local-stats community dialog, carrying exactly one CommunityRef that
 * is never null. fromBundle is the only way shown to build it from a Bundle, and it rejects both
 * an absent key and a null value. equals, hashCode and toString depend on that single field.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.quarerix.summit.lemmy.CommunityRef;

import java.io.Serializable;

public final class LocalStatsCommunityDialogFragmentArgs implements NavArgs {
    public final CommunityRef communityRef;

    public LocalStatsCommunityDialogFragmentArgs(CommunityRef communityRef) {
        // getClass() throws NullPointerException for a null reference, so communityRef is non-null
        // in every instance.
        communityRef.getClass();
        this.communityRef = communityRef;
    }

    /**
     * Both failure cases throw IllegalArgumentException with different messages: one for an absent
     * "communityRef" key and one for a key holding null.
     */
    public static final LocalStatsCommunityDialogFragmentArgs fromBundle(Bundle bundle) {
        if (FieldKeys.hasKey(bundle, LocalStatsCommunityDialogFragmentArgs.class, "communityRef")) {
            // Runtime check that CommunityRef is Parcelable or Serializable; it runs before the
            // value is read.
            if (!Parcelable.class.isAssignableFrom(CommunityRef.class) && !Serializable.class.isAssignableFrom(CommunityRef.class)) {
                throw new UnsupportedOperationException(CommunityRef.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            CommunityRef communityRef = (CommunityRef) bundle.get("communityRef");
            if (communityRef != null) {
                return new LocalStatsCommunityDialogFragmentArgs(communityRef);
            }
            throw new IllegalArgumentException("Argument \"communityRef\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"communityRef\" is missing and does not have an android:defaultValue");
    }

    /**
     * Two instances are equal when Equality.areEqual holds for their community references.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LocalStatsCommunityDialogFragmentArgs)) {
            return false;
        }
        LocalStatsCommunityDialogFragmentArgs localStatsCommunityDialogFragmentArgs = (LocalStatsCommunityDialogFragmentArgs) other;
        return Equality.areEqual(this.communityRef, localStatsCommunityDialogFragmentArgs.communityRef);
    }

    @Override
    public final int hashCode() {
        // Needs no null check because the constructor rejects a null communityRef.
        return this.communityRef.hashCode();
    }

    @Override
    public final String toString() {
        return "LocalStatsCommunityDialogFragmentArgs(communityRef=" + this.communityRef + ')';
    }
}
