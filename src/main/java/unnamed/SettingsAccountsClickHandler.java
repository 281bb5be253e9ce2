/*
 * Navigates from the accounts settings screen to the per-account settings screen, passing the
 * chosen account id under the key accountId. Kind 0 takes a list item and navigates only when the
 * item is an Account. Any other kind takes an AccountSelection and always tries to navigate.
 * Exceptions thrown while building the arguments or navigating are logged instead of propagated,
 * and both paths return Unit.
 */
package unnamed;

import kotlin.Unit;

import android.os.Bundle;
import android.util.Log;

import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import com.quarerix.summit.account.Account;
import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.settings.accounts.SettingsAccountsFragment;

public final class SettingsAccountsClickHandler implements Transform {

    public final int kind;
    public final SettingsAccountsFragment fragment;

    public SettingsAccountsClickHandler(SettingsAccountsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object apply2(Object input) {
        switch(this.kind) {
            case 0:
                NamedIdentifiable item = (NamedIdentifiable)input;
                // Items that are not accounts do nothing, but the call still returns Unit.
                if (item instanceof Account) {
                    long accountId = ((Account)item).id;
                    SettingsAccountsFragment fragment = this.fragment;
                    // findNavController sits outside the try, so a fragment with no navigation
                    // controller throws to the caller instead of being logged.
                    NavController controller = FragmentKt.findNavController(fragment);

                    try {
                        Bundle args = new Bundle();
                        args.putLong("accountId", accountId);
                        controller.navigate(R.id.action_settingAccountsFragment_to_settingPerAccountFragment, args, null);
                    } catch (Exception e) {
                        // The log message is empty, so the exception's stack trace carries all the
                        // detail.
                        Log.e("NavControllerExt", "", e);
                    }
                }

                return Unit.INSTANCE;
            default:
                AccountSelection selection = (AccountSelection)input;
                // The selection's account must be non-null, or reading its id throws before
                // navigation starts.
                long selectedAccountId = selection.account.id;
                SettingsAccountsFragment hostFragment = this.fragment;
                // As in kind 0, lookup failures here are not caught.
                NavController navController = FragmentKt.findNavController(hostFragment);

                try {
                    Bundle bundle = new Bundle();
                    bundle.putLong("accountId", selectedAccountId);
                    navController.navigate(R.id.action_settingAccountsFragment_to_settingPerAccountFragment, bundle, null);
                } catch (Exception e) {
                    Log.e("NavControllerExt", "", e);
                }

                return Unit.INSTANCE;
        }
    }
}
