/*
 * Navigation arguments for the ban-user dialog. Three numeric ids travel in a Bundle, fromBundle
 * rebuilds them, and instances compare by value. fromBundle checks the keys in a fixed order and
 * stops at the first one that is missing.
 */
package unnamed;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class BanUserDialogFragmentArgs implements NavArgs {
    public final int communityId;
    public final long accountId;
    public final long personId;

    /**
     * Takes personId before accountId, which is not the field order, so positional callers must
     * pass community, then person, then account.
     */
    public BanUserDialogFragmentArgs(int communityId, long personId, long accountId) {
        this.communityId = communityId;
        this.personId = personId;
        this.accountId = accountId;
    }

    /**
     * Every argument is required. A missing key goes to Errors.illegalArgument and, if that call
     * returns, fromBundle returns null rather than building an object with defaults.
     */
    public static final BanUserDialogFragmentArgs fromBundle(Bundle bundle) {
        int communityId;
        long personId;
        long accountId;
        // Presence of communityId is checked through FieldKeys.hasArgument with this class, while
        // the two long ids use a plain containsKey.
        if (FieldKeys.hasArgument(bundle, BanUserDialogFragmentArgs.class, "communityId")) {
            communityId = bundle.getInt("communityId");
        } else {
            Errors.illegalArgument("Required argument \"communityId\" is missing and does not have an android:defaultValue");
            return null;
        }
        if (bundle.containsKey("personId")) {
            personId = bundle.getLong("personId");
        } else {
            Errors.illegalArgument("Required argument \"personId\" is missing and does not have an android:defaultValue");
            return null;
        }
        if (bundle.containsKey("accountId")) {
            accountId = bundle.getLong("accountId");
        } else {
            Errors.illegalArgument("Required argument \"accountId\" is missing and does not have an android:defaultValue");
            return null;
        }

        return new BanUserDialogFragmentArgs(communityId, personId, accountId);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        BanUserDialogFragmentArgs that = (BanUserDialogFragmentArgs) object;
        if (communityId != that.communityId) {
            return false;
        }
        if (personId != that.personId) {
            return false;
        }
        // Compares all three ids; the getClass check means only exact instances of this class can
        // match.
        return accountId == that.accountId;
    }

    @Override
    public final int hashCode() {
        // Combines the fields with the usual 31 multiplier, folding each long to an int by XORing
        // its high and low halves. For example, personId 1L<<32 folds to 1, and ids 2, 3, 4
        // (community, person, account) give 2*31+3=65, then 65*31+4=2019.
        int result = communityId;
        result = 31 * result + (int) (personId ^ (personId >>> 32));
        result = 31 * result + (int) (accountId ^ (accountId >>> 32));
        return result;
    }

    @Override
    public final String toString() {
        return "BanUserDialogFragmentArgs(communityId=" + communityId + ", personId=" + personId + ", accountId=" + accountId + ")";
    }
}
