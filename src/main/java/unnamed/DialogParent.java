package unnamed;

import androidx.fragment.app.DialogFragment;

/**
 * The dialog fragment that an alert's buttons close once they have posted their result.
 */
public final class DialogParent {
    public final DialogFragment dialogFragment;

    public DialogParent(DialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }
}
