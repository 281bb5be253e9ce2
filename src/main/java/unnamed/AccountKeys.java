package unnamed;

import com.quarerix.summit.account.Account;

/**
 * The key an account's own settings are stored under in the account-ids preferences file, where
 * AccountManager keeps the ids of the stored accounts: the account's id, so the flags of an
 * account follow it and not its name.
 */
public final class AccountKeys {
    private AccountKeys() {
    }

    public static String keyOf(Account account) {
        return String.valueOf(account.id);
    }
}
