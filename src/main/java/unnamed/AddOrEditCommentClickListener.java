/*
 * Handles a click for an add-or-edit-comment fragment in one of two ways, chosen by the kind
 * number fixed at construction. Kind 0 writes the view model's selected value into the current
 * account's preferences, and every other kind closes the fragment through its dismiss handler.
 */
package unnamed;

import android.view.View;

import com.quarerix.summit.account.Account;
import com.quarerix.summit.lemmy.comment.AddOrEditCommentFragment;
import com.quarerix.summit.lemmy.comment.AddOrEditCommentViewModel;
import com.quarerix.summit.preferences.AppPreferences;

public final class AddOrEditCommentClickListener implements View.OnClickListener {

    /**
     * Only 0 has its own branch in onClick; 1 and any other value share the closing branch.
     */
    public final int kind;
    public final AddOrEditCommentFragment fragment;

    public AddOrEditCommentClickListener(AddOrEditCommentFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind){
            case 0: {
                int requestCode = AddOrEditCommentFragment.REQUEST_CODE;
                AddOrEditCommentFragment currentFragment = this.fragment;
                AddOrEditCommentViewModel viewModel = currentFragment.getViewModel();
                // Preferences are stored per account, so with no current account a kind 0 click
                // changes nothing.
                Account account = (Account) viewModel.currentAccount.getValue();
                if (account != null) {
                    AppPreferences preferences = viewModel.preferenceManager.getForAccount(account);
                    Integer selected = (Integer) viewModel.selectedValue.getValue();
                    int value;
                    // An unset selection is stored as -1 rather than skipped.
                    if (selected != null) {
                        value = selected.intValue();
                    } else {
                        value = -1;
                    }

                    preferences.commentSetting.setValue(preferences, AppPreferences.delegatedProperties[169], value);
                }
                break;
            }
            case 1:
            default: {
                int requestCode = AddOrEditCommentFragment.REQUEST_CODE;
                this.fragment.getDismissHandler().close();
            }
        }

    }
}
