/*
 * Navigation arguments for a settings screen that carry one optional Account. fromBundle reads it
 * from a Bundle, and equals and hashCode depend only on that account. A Bundle without an
 * "account" key yields args holding null rather than an error.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.quarerix.summit.account.Account;

import java.io.Serializable;

public final class SettingsPostAndCommentsFragmentArgs implements NavArgs {

    public final Account account;

    public SettingsPostAndCommentsFragmentArgs(Account account) {
        super();
        this.account = account;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SettingsPostAndCommentsFragmentArgs) {
                if (Equality.areEqual(this.account, ((SettingsPostAndCommentsFragmentArgs) other).account))
                    return true;
            }
            return false;
        }
        return true;
    }

    public static final SettingsPostAndCommentsFragmentArgs fromBundle(Bundle bundle) {
        Account account;
        if (FieldKeys.hasArgument(bundle, SettingsPostAndCommentsFragmentArgs.class, "account")) {
            // The check depends only on the Account class, so it gives the same outcome on every
            // call. If Account is neither Parcelable nor Serializable, throwUnsupported is called
            // with an explanatory message, and null is returned if that call comes back.
            if (!Parcelable.class.isAssignableFrom(Account.class) && !Serializable.class.isAssignableFrom(Account.class)) {
                Errors.throwUnsupported(Account.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
                return null;
            }
            // Whatever is stored under "account" is cast, so a non-Account value throws
            // ClassCastException, while a null value gives null args.
            account = (Account) bundle.get("account");
        } else {
            account = null;
        }

        return new SettingsPostAndCommentsFragmentArgs(account);
    }

    @Override
    public final int hashCode() {
        Account account = this.account;
        // A null account hashes to 0.
        if (account == null) {
            return 0;
        }
        return account.hashCode();
    }

    @Override
    public final String toString() {
        return "SettingsPostAndCommentsFragmentArgs(account=" + this.account + ")";
    }
}
