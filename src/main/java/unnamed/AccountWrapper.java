/*
 * Holds an Account for later use; the AppPreferences argument is accepted but not stored.
 */
package unnamed;

import com.quarerix.summit.account.Account;
import com.quarerix.summit.preferences.AppPreferences;

public final class AccountWrapper {
    public final Account account;

    public AccountWrapper(Account account, AppPreferences appPreferences) {
        this.account = account;
    }
}
