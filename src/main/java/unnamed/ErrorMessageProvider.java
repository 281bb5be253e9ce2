/*
 * Supplies the localized error message for a moderator action. get() reads the kind chosen at
 * construction and looks up the matching string resource through the dialog fragment it holds.
 * Several kinds share a message, and every unlisted kind falls through to the purge-comment
 * message.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.lemmy.mod.ModActionWithReasonDialogFragment;

public final class ErrorMessageProvider implements ValueSupplier {
    /**
     * Selects the message: values 0 to 12 are mapped explicitly, and any other value, including a
     * negative one, gives the purge-comment text.
     */
    public final int kind;
    /**
     * The dialog fragment whose getString resolves every message.
     */
    public final ModActionWithReasonDialogFragment fragment;

    /**
     * The fragment is only stored here. It must be attached to a context when get() runs, because
     * Fragment.getString throws IllegalStateException otherwise.
     */
    public ErrorMessageProvider(ModActionWithReasonDialogFragment modActionWithReasonDialogFragment, int kind) {
        this.kind = kind;
        fragment = modActionWithReasonDialogFragment;
    }

    @Override
    public Object get() {
        int kind = this.kind;
        Fragment fragment = this.fragment;

        switch (kind) {
            case 0: {
                int style = ModActionWithReasonDialogFragment.DIALOG_STYLE;
                // Example: new ErrorMessageProvider(dialog, 0).get() returns the purge-community
                // text resolved from the fragment's current resources, so it follows the active
                // locale.
                String message = fragment.getString(R.string.error_purge_community);
                // Throws NullPointerException if the lookup returned null; every branch does this,
                // so get() never returns null.
                message.getClass();
                return message;
            }
            case 1: {
                int style = ModActionWithReasonDialogFragment.DIALOG_STYLE;
                String message = fragment.getString(R.string.error_purge_user);
                message.getClass();
                return message;
            }
            case 2: {
                int style = ModActionWithReasonDialogFragment.DIALOG_STYLE;
                String message = fragment.getString(R.string.error_purge_post);
                message.getClass();
                return message;
            }
            case 3: {
                int style = ModActionWithReasonDialogFragment.DIALOG_STYLE;
                String message = fragment.getString(R.string.error_unable_to_ban_user);
                message.getClass();
                return message;
            }
            // Kinds 3 and 4 both give the unable-to-ban-user message. Likewise 6 and 7 share
            // remove-community, 8 and 9 share hide-community, 5 and 10 share remove-comment, and
            // 11 and 12 share remove-post.
            case 4: {
                int style = ModActionWithReasonDialogFragment.DIALOG_STYLE;
                String message = fragment.getString(R.string.error_unable_to_ban_user);
                message.getClass();
                return message;
            }
            case 5: {
                int style = ModActionWithReasonDialogFragment.DIALOG_STYLE;
                String message = fragment.getString(R.string.error_unable_to_remove_comment);
                message.getClass();
                return message;
            }
            case 6: {
                int style = ModActionWithReasonDialogFragment.DIALOG_STYLE;
                String message = fragment.getString(R.string.error_unable_to_remove_community);
                message.getClass();
                return message;
            }
            case 7: {
                int style = ModActionWithReasonDialogFragment.DIALOG_STYLE;
                String message = fragment.getString(R.string.error_unable_to_remove_community);
                message.getClass();
                return message;
            }
            case 8: {
                int style = ModActionWithReasonDialogFragment.DIALOG_STYLE;
                String message = fragment.getString(R.string.error_unable_to_hide_community);
                message.getClass();
                return message;
            }
            case 9: {
                int style = ModActionWithReasonDialogFragment.DIALOG_STYLE;
                String message = fragment.getString(R.string.error_unable_to_hide_community);
                message.getClass();
                return message;
            }
            case 10: {
                int style = ModActionWithReasonDialogFragment.DIALOG_STYLE;
                String message = fragment.getString(R.string.error_unable_to_remove_comment);
                message.getClass();
                return message;
            }
            case 11: {
                int style = ModActionWithReasonDialogFragment.DIALOG_STYLE;
                String message = fragment.getString(R.string.error_unable_to_remove_post);
                message.getClass();
                return message;
            }
            case 12: {
                int style = ModActionWithReasonDialogFragment.DIALOG_STYLE;
                String message = fragment.getString(R.string.error_unable_to_remove_post);
                message.getClass();
                return message;
            }
            // Reached for any kind outside 0 to 12; the purge-comment message has no case number
            // of its own.
            default: {
                int style = ModActionWithReasonDialogFragment.DIALOG_STYLE;
                String message = fragment.getString(R.string.error_purge_comment);
                message.getClass();
                return message;
            }
        }
    }
}
