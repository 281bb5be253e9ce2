/*
 * Dispatches a click in the inbox screen to one of three actions picked by kind, each acting
 * through the same InboxFragment. Kind 0 opens the person picker, kind 1 closes the pane layout,
 * and any other kind shows the accounts and settings dialog.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.quarerix.summit.accountUi.AccountsAndSettingsDialogFragment;
import com.quarerix.summit.inbox.inbox.InboxFragment;
import com.quarerix.summit.lemmy.personPicker.PersonPickerDialogFragment;

public final class InboxFragmentClickListener implements View.OnClickListener {
    public final int kind;
    public final InboxFragment fragment;

    public InboxFragmentClickListener(InboxFragment inboxFragment, int kind) {
        this.kind = kind;
        this.fragment = inboxFragment;
    }

    @Override
    public final void onClick(View view) {
        InboxFragment inboxFragment = this.fragment;
        switch (this.kind) {
            case 0:
                // The child fragment manager keeps the picker scoped to this fragment rather than
                // to its activity.
                FragmentManager fragmentManager = inboxFragment.getChildFragmentManager();
                PersonPickerDialogFragment.showPersonPicker(fragmentManager);
                return;
            // The cast to InboxFragmentBinding means this branch relies on the fragment's binding
            // being of that type.
            case 1:
                ((InboxFragmentBinding) inboxFragment.getBinding()).paneLayout.setOpen(false);
                return;
            default:
                DialogFragment dialog = new AccountsAndSettingsDialogFragment();
                FragmentManager fragmentManager2 = inboxFragment.getChildFragmentManager();
                // If show throws IllegalStateException, as a fragment manager does once its state
                // has been saved, the click is dropped instead of crashing the app.
                try {
                    dialog.show(fragmentManager2, "AccountsDialogFragment");
                    return;
                } catch (IllegalStateException unused) {
                    return;
                }
        }
    }
}
