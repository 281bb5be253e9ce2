/*
 * Carries a screen's navigation arguments: a server instance, a community reference, and optional
 * moderator and user filters. fromBundle reads them from a Bundle by fixed keys. It fails through
 * Errors when a required key is missing, when instance is null, or when a reference class is
 * neither Parcelable nor Serializable. The class gives field-by-field equals, a 31-based hashCode
 * and a toString that lists all four fields.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.quarerix.summit.lemmy.CommunityRef;
import com.quarerix.summit.lemmy.PersonRef;

import java.io.Serializable;

public final class ModLogsFragmentArgs implements NavArgs {
    public final CommunityRef communityRef;
    public final String instance;
    public final PersonRef filterByMod;
    public final PersonRef filterByUser;

    public ModLogsFragmentArgs(String instance, CommunityRef communityRef, PersonRef filterByMod, PersonRef filterByUser) {
        this.instance = instance;
        this.communityRef = communityRef;
        this.filterByMod = filterByMod;
        this.filterByUser = filterByUser;
    }

    public static final ModLogsFragmentArgs fromBundle(Bundle bundle) {
        Object value;
        // instance must be present and non-null. Only this argument is checked through
        // BundleUtils.containsArgument; the others use containsKey.
        if (BundleUtils.containsArgument(bundle, ModLogsFragmentArgs.class, "instance")) {
            value = bundle.getString("instance");
            if (value != null) {
                CommunityRef community;
                if (bundle.containsKey("communityRef")) {
                    // The check tests the declared class CommunityRef rather than the stored
                    // value, so it gives the same answer for every bundle.
                    if (!Parcelable.class.isAssignableFrom(CommunityRef.class) && !Serializable.class.isAssignableFrom(CommunityRef.class)) {
                        Errors.throwUnsupported(CommunityRef.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
                        return null;
                    }

                    // The communityRef key must exist, but its stored value is cast as it is and
                    // may be null.
                    community = (CommunityRef) bundle.get("communityRef");
                } else {
                    Errors.illegalArgument("Required argument \"communityRef\" is missing and does not have an android:defaultValue");
                    return null;
                }

                PersonRef moderator;
                if (bundle.containsKey("filterByMod")) {
                    if (!Parcelable.class.isAssignableFrom(PersonRef.class) && !Serializable.class.isAssignableFrom(PersonRef.class)) {
                        Errors.throwUnsupported(PersonRef.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
                        return null;
                    }

                    moderator = (PersonRef) bundle.get("filterByMod");
                } else {
                    // filterByMod is optional: a missing key leaves it null instead of failing,
                    // and filterByUser below is handled the same way.
                    moderator = null;
                }

                PersonRef user;
                if (bundle.containsKey("filterByUser")) {
                    if (!Parcelable.class.isAssignableFrom(PersonRef.class) && !Serializable.class.isAssignableFrom(PersonRef.class)) {
                        Errors.throwUnsupported(PersonRef.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
                        return null;
                    }

                    user = (PersonRef) bundle.get("filterByUser");
                } else {
                    user = null;
                }

                value = new ModLogsFragmentArgs((String) value, community, moderator, user);
                return (ModLogsFragmentArgs) value;
            } else {
                Errors.illegalArgument("Argument \"instance\" is marked as non-null but was passed a null value.");
                return null;
            }
        } else {
            Errors.illegalArgument("Required argument \"instance\" is missing and does not have an android:defaultValue");
            return null;
        }
    }

    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ModLogsFragmentArgs) {
                ModLogsFragmentArgs that = (ModLogsFragmentArgs) other;
                // All four fields must match. instance is compared with its own equals, and the
                // three references are compared through Equality.areEqual.
                if (this.instance.equals(that.instance) && Equality.areEqual(this.communityRef, that.communityRef) && Equality.areEqual(this.filterByMod, that.filterByMod) && Equality.areEqual(this.filterByUser, that.filterByUser)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public final int hashCode() {
        int result = this.instance.hashCode();
        CommunityRef community = this.communityRef;
        int userHash = 0;
        int partHash;
        if (community == null) {
            partHash = 0;
        } else {
            partHash = community.hashCode();
        }

        // Null references hash as 0. With all three null, the result is instance.hashCode() times
        // 29791, which is 31 cubed.
        result = (result * 31 + partHash) * 31;
        PersonRef person = this.filterByMod;
        if (person == null) {
            partHash = 0;
        } else {
            partHash = person.hashCode();
        }

        // This adds in the filterByMod hash and multiplies by 31 before the return adds the
        // filterByUser hash.
        partHash = (result + partHash) * 31;
        person = this.filterByUser;
        if (person != null) {
            userHash = person.hashCode();
        }

        return partHash + userHash;
    }

    public final String toString() {
        return "ModLogsFragmentArgs(instance=" + this.instance + ", communityRef=" + this.communityRef + ", filterByMod=" + this.filterByMod + ", filterByUser=" + this.filterByUser + ")";
    }
}
