/*
 * Holds the accounts dialog layout as typed fields: its LinearLayout root, the container that
 * account rows go in, and the add-account and sign-out buttons.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.quarerix.summit.fdroid.R;

public final class AccountsDialogBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout accountsContainer;
    public final Button addAccountButton;
    public final Button signOutButton;

    public AccountsDialogBinding(LinearLayout root, LinearLayout accountsContainer,
            Button addAccountButton, Button signOutButton) {
        this.root = root;
        this.accountsContainer = accountsContainer;
        this.addAccountButton = addAccountButton;
        this.signOutButton = signOutButton;
    }

    public static AccountsDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false and adding afterwards means bind always receives the
        // layout's own root; parent must be non-null when attachToParent is true.
        View view = inflater.inflate(R.layout.accounts_dialog, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static AccountsDialogBinding bind(View view) {
        // The root is cast unchecked, so accounts_dialog must have a LinearLayout at its top; each
        // child comes from RequiredViews.require by id.
        return new AccountsDialogBinding((LinearLayout) view,
                RequiredViews.require(view, R.id.accounts_container),
                RequiredViews.require(view, R.id.add_account_button),
                RequiredViews.require(view, R.id.sign_out_button));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
