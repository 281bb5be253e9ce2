/*
 * Immutable value that pairs an Account with an OnOffSettingItem so the pair can be compared,
 * hashed and printed as one unit. Both fields are expected to be non-null, because equals and
 * hashCode call methods on them directly.
 */
package unnamed;

import com.quarerix.summit.account.Account;
import com.quarerix.summit.settings.OnOffSettingItem;

public final class AccountSettingItem {
    public final Account account;
    public final OnOffSettingItem settingItem;

    public AccountSettingItem(Account account, OnOffSettingItem onOffSettingItem) {
        this.account = account;
        this.settingItem = onOffSettingItem;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AccountSettingItem)) {
            return false;
        }
        AccountSettingItem accountSettingItem = (AccountSettingItem) other;
        // The two items are equal only when both the account and the setting item are equal, so
        // the same setting under a different account compares unequal.
        if (this.account.equals(accountSettingItem.account) && this.settingItem.equals(accountSettingItem.settingItem)) {
            return true;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Multiplies the account hash by 31 and adds the setting hash; for example, account hash 2
        // and setting hash 5 give 67. Overflow simply wraps.
        return this.settingItem.hashCode() + (this.account.hashCode() * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "AccountSettingItem(account=" + this.account + ", settingItem=" + this.settingItem + ')';
    }
}
