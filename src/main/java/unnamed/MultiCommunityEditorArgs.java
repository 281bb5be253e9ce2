/*
 * Navigation arguments for the multi-community editor: a required multi-community reference and a
 * database id that defaults to 0. fromBundle reads both from a Bundle and calls into Errors when
 * multiCommunity is missing, unsupported or null, returning null after each such call. equals,
 * hashCode and toString cover both fields.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.quarerix.summit.lemmy.CommunityRef;

import java.io.Serializable;

public final class MultiCommunityEditorArgs implements NavArgs {
    public final CommunityRef.MultiCommunity multiCommunity;

    public final long dbId;

    public MultiCommunityEditorArgs(CommunityRef.MultiCommunity multiCommunity, long dbId) {
        this.multiCommunity = multiCommunity;
        this.dbId = dbId;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if ((o instanceof MultiCommunityEditorArgs)) {
            MultiCommunityEditorArgs multiCommunityEditorDialogFragmentArgs = (MultiCommunityEditorArgs) o;
            if (this.multiCommunity.equals(multiCommunityEditorDialogFragmentArgs.multiCommunity) && this.dbId == multiCommunityEditorDialogFragmentArgs.dbId) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long j = this.dbId;
        // Folding the long's high half into its low half matches Long.hashCode; for example, dbId
        // 5 with a reference hash of 2 gives 5 + 2 * 31 = 67.
        return ((int) (j ^ (j >>> 32))) + (this.multiCommunity.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "MultiCommunityEditorDialogFragmentArgs(multiCommunity=" + this.multiCommunity + ", dbId=" + this.dbId + ")";
    }

    public static final MultiCommunityEditorArgs fromBundle(Bundle bundle) {
        CommunityRef.MultiCommunity multiCommunity;
        // The class loader is set before any read so the bundle can rebuild the stored
        // CommunityRef.MultiCommunity value.
        bundle.setClassLoader(MultiCommunityEditorArgs.class.getClassLoader());
        if (!bundle.containsKey("multiCommunity")) {
            Errors.illegalArgument("Required argument \"multiCommunity\" is missing and does not have an android:defaultValue");
            return null;
        }
        // The check depends only on the class, so every call takes the same branch.
        if (!Parcelable.class.isAssignableFrom(CommunityRef.MultiCommunity.class) && !Serializable.class.isAssignableFrom(CommunityRef.MultiCommunity.class)) {
            Errors.throwUnsupported(CommunityRef.MultiCommunity.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            return null;
        }
        // The cast throws ClassCastException if the key holds a value of another type.
        multiCommunity = (CommunityRef.MultiCommunity) bundle.get("multiCommunity");
        if (multiCommunity != null) {
            long dbId = 0;
            // A missing dbId key leaves the id at 0 rather than failing.
            if (bundle.containsKey("dbId")) {
                dbId = bundle.getLong("dbId");
            }
            return new MultiCommunityEditorArgs(multiCommunity, dbId);
        }
        Errors.illegalArgument("Argument \"multiCommunity\" is marked as non-null but was passed a null value.");
        return null;
    }
}
