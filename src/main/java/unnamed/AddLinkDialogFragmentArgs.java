/*
 * Carries a dialog's single prefillText navigation argument. fromBundle builds it from a Bundle,
 * and equals, hashCode and toString all work from that one field, so two instances with the same
 * text compare equal.
 */
package unnamed;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class AddLinkDialogFragmentArgs implements NavArgs {
    public final String prefillText;

    public AddLinkDialogFragmentArgs(String prefillText) {
        this.prefillText = prefillText;
    }

    /**
     * The key has to exist in the bundle, but its value may be null, which gives an instance with
     * null prefillText. When the key is absent, the null return is reached only if
     * Errors.illegalArgument returns.
     */
    public static final AddLinkDialogFragmentArgs fromBundle(Bundle bundle) {
        if (NavArgsUtils.hasArgument(bundle, AddLinkDialogFragmentArgs.class, "prefillText")) {
            String str = bundle.getString("prefillText");
            return new AddLinkDialogFragmentArgs(str);
        }
        Errors.illegalArgument("Required argument \"prefillText\" is missing and does not have an android:defaultValue");
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AddLinkDialogFragmentArgs)) {
            return false;
        }
        return Equality.areEqual(this.prefillText, ((AddLinkDialogFragmentArgs) obj).prefillText);
    }

    @Override
    public final int hashCode() {
        String str = this.prefillText;
        // Null text hashes to 0, so hashing never dereferences a null field.
        return str != null ? str.hashCode() : 0;
    }

    @Override
    public final String toString() {
        return "AddLinkDialogFragmentArgs(prefillText=" + this.prefillText + ")";
    }
}
