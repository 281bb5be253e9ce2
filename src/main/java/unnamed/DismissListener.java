/*
 * Forwards a dialog's dismiss event to its DialogFragment, passing the fragment's current dialog
 * rather than the interface it was given.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final DialogFragment dialogFragment;

    public DismissListener(DialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        DialogFragment dialogFragment = this.dialogFragment;
        // When the fragment no longer holds a dialog, the event is dropped.
        if (dialogFragment.getDialog() != null) {
            dialogFragment.onDismiss(dialogFragment.getDialog());
        }
    }
}
