package unnamed;

import com.quarerix.summit.account.Account;

/**
 * An account the user picked from a list of accounts.
 */
public final class AccountSelection {
    public final Account account;

    public AccountSelection(Account account) {
        this.account = account;
    }
}
