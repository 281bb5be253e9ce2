/*
 * Holds the optional account argument for a navigation destination and rebuilds it from a Bundle.
 * fromBundle reads the "account" key only when FieldKeys reports it present, and otherwise builds
 * an instance whose account is null; equals, hashCode and toString all depend on that single
 * field.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.quarerix.summit.account.Account;

import java.io.Serializable;

public final class ColorSchemePickerDialogFragmentArgs implements NavArgs {
    public final Account account;

    public ColorSchemePickerDialogFragmentArgs(Account account) {
        this.account = account;
    }

    public static final ColorSchemePickerDialogFragmentArgs fromBundle(Bundle bundle) {
        Account account;
        if (FieldKeys.hasArgument(bundle, ColorSchemePickerDialogFragmentArgs.class, "account")) {
            // The check is made on the Account class itself rather than on the stored value. When
            // it passes, the raw bundle entry is cast; when it fails, Errors.throwUnsupported gets
            // the reason and null is returned after it.
            if (Parcelable.class.isAssignableFrom(Account.class) || Serializable.class.isAssignableFrom(Account.class)) {
                account = (Account) bundle.get("account");
            } else {
                Errors.throwUnsupported(Account.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
                return null;
            }
        } else {
            // A missing key is not an error here: the argument simply defaults to null.
            account = null;
        }
        return new ColorSchemePickerDialogFragmentArgs(account);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ColorSchemePickerDialogFragmentArgs)) {
            return false;
        }
        if (!Equality.areEqual(this.account, ((ColorSchemePickerDialogFragmentArgs) other).account)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Account account = this.account;
        // A null account hashes to 0 instead of dereferencing the field.
        if (account == null) {
            return 0;
        }
        return account.hashCode();
    }

    @Override
    public final String toString() {
        return "ColorSchemePickerDialogFragmentArgs(account=" + this.account + ")";
    }
}
