/*
 * Supplies one value per type tag for ModActionsDialogFragment. The value is an error message, an
 * UpdatedObject naming a post or comment, or, for one tag, a layout refresh. Message cases return
 * the non-null result of getString for an error string resource. Update cases wrap the args'
 * commentId in a CommentObject, or postId plus the fragment's account id in a PostObject. Tags
 * without their own case fall to the default, which builds a CommentObject.
 */
package unnamed;

import kotlin.Unit;

import com.quarerix.summit.fdroid.R;
import androidx.viewbinding.ViewBinding;

import com.quarerix.summit.lemmy.mod.ModActionResult;
import com.quarerix.summit.lemmy.mod.ModActionsDialogFragment;

public final class ModActionErrorSupplier implements ActionSupplier {
    public final byte type;
    /**
     * The fragment is read at invoke time, so its args and binding are taken as they are then, not
     * as they were at construction.
     */
    public final ModActionsDialogFragment fragment;

    public ModActionErrorSupplier(ModActionsDialogFragment modActionsDialogFragment, byte b) {
        this.type = b;
        this.fragment = modActionsDialogFragment;
    }

    @Override
    public final Object get() {
        // Cases 0, 2, 4, 5, 6, 8, 10, 12, 14, 16, 19, 21 and 23 return message strings. Case 17
        // refreshes the layout, and all others return an UpdatedObject or null.
        byte b = this.type;
        Object result = null;
        ModActionsDialogFragment modActionsDialogFragment = this.fragment;
        switch (b) {
            case 0:
                {
                    String message = modActionsDialogFragment.getString(R.string.error_unable_to_remove_comment);
                    // getClass throws a NullPointerException if getString returns null, so a returned
                    // message is never null.
                    message.getClass();
                    return message;
                }
            case 1:
                return new ModActionResult.UpdatedObject.CommentObject(modActionsDialogFragment.getArgs().commentId);
            case 2:
                {
                    String message = modActionsDialogFragment.getString(R.string.error_unable_to_ban_user);
                    message.getClass();
                    return message;
                }
            case 3:
                // -1 counts as no ID here, and a post takes priority over a comment. With neither
                // ID set the result is null. Example: postId -1 and commentId 42 gives
                // CommentObject(42).
                if (modActionsDialogFragment.getArgs().postId != -1) {
                    result = new ModActionResult.UpdatedObject.PostObject(modActionsDialogFragment.getArgs().postId, modActionsDialogFragment.getAccountId());
                } else if (modActionsDialogFragment.getArgs().commentId != -1) {
                    result = new ModActionResult.UpdatedObject.CommentObject(modActionsDialogFragment.getArgs().commentId);
                }
                return result;
            case 4:
                {
                    String message = modActionsDialogFragment.getString(R.string.error_purge_community);
                    message.getClass();
                    return message;
                }
            case 5:
                {
                    String message = modActionsDialogFragment.getString(R.string.error_purge_user);
                    message.getClass();
                    return message;
                }
            case 6:
                {
                    String message = modActionsDialogFragment.getString(R.string.error_purge_post);
                    message.getClass();
                    return message;
                }
            case 7:
                // Unlike case 3, this always builds a PostObject, even when postId is -1.
                return new ModActionResult.UpdatedObject.PostObject(modActionsDialogFragment.getArgs().postId, modActionsDialogFragment.getAccountId());
            case 8:
                {
                    String message = modActionsDialogFragment.getString(R.string.error_purge_comment);
                    message.getClass();
                    return message;
                }
            case 9:
                return new ModActionResult.UpdatedObject.CommentObject(modActionsDialogFragment.getArgs().commentId);
            case 10:
                {
                    String message = modActionsDialogFragment.getString(R.string.error_unable_to_feature_post);
                    message.getClass();
                    return message;
                }
            case 11:
                return new ModActionResult.UpdatedObject.PostObject(modActionsDialogFragment.getArgs().postId, modActionsDialogFragment.getAccountId());
            case 12:
                {
                    String message = modActionsDialogFragment.getString(R.string.error_unable_to_lock_post);
                    message.getClass();
                    return message;
                }
            case 13:
                return new ModActionResult.UpdatedObject.PostObject(modActionsDialogFragment.getArgs().postId, modActionsDialogFragment.getAccountId());
            case 14:
                {
                    String message = modActionsDialogFragment.getString(R.string.error_unable_to_remove_post);
                    message.getClass();
                    return message;
                }
            case 15:
                return new ModActionResult.UpdatedObject.PostObject(modActionsDialogFragment.getArgs().postId, modActionsDialogFragment.getAccountId());
            case 16:
                {
                    // Uses the same string resource as case 2.
                    String message = modActionsDialogFragment.getString(R.string.error_unable_to_ban_user);
                    message.getClass();
                    return message;
                }
            case 17:
                {
                    // The binding must be non-null and a ModActionsBinding. Its content view gets
                    // a layout request, and Unit is returned instead of a message or object.
                    ViewBinding holder = modActionsDialogFragment.getBinding();
                    holder.getClass();
                    ((ModActionsBinding) holder).content.requestLayout();
                    return Unit.INSTANCE;
                }
            case 18:
                // Same post-then-comment choice as case 3; cases 20 and 22 repeat it.
                if (modActionsDialogFragment.getArgs().postId != -1) {
                    result = new ModActionResult.UpdatedObject.PostObject(modActionsDialogFragment.getArgs().postId, modActionsDialogFragment.getAccountId());
                } else if (modActionsDialogFragment.getArgs().commentId != -1) {
                    result = new ModActionResult.UpdatedObject.CommentObject(modActionsDialogFragment.getArgs().commentId);
                }
                return result;
            case 19:
                {
                    String message = modActionsDialogFragment.getString(R.string.error_unable_to_add_user_as_moderator);
                    message.getClass();
                    return message;
                }
            case 20:
                if (modActionsDialogFragment.getArgs().postId != -1) {
                    result = new ModActionResult.UpdatedObject.PostObject(modActionsDialogFragment.getArgs().postId, modActionsDialogFragment.getAccountId());
                } else if (modActionsDialogFragment.getArgs().commentId != -1) {
                    result = new ModActionResult.UpdatedObject.CommentObject(modActionsDialogFragment.getArgs().commentId);
                }
                return result;
            case 21:
                {
                    String message = modActionsDialogFragment.getString(R.string.error_unable_to_transfer_ownership);
                    message.getClass();
                    return message;
                }
            case 22:
                if (modActionsDialogFragment.getArgs().postId != -1) {
                    result = new ModActionResult.UpdatedObject.PostObject(modActionsDialogFragment.getArgs().postId, modActionsDialogFragment.getAccountId());
                } else if (modActionsDialogFragment.getArgs().commentId != -1) {
                    result = new ModActionResult.UpdatedObject.CommentObject(modActionsDialogFragment.getArgs().commentId);
                }
                return result;
            case 23:
                {
                    String message = modActionsDialogFragment.getString(R.string.error_unable_to_update_comment);
                    message.getClass();
                    return message;
                }
            // Catches every tag above 23 and, since the tag is a byte, any negative value.
            default:
                return new ModActionResult.UpdatedObject.CommentObject(modActionsDialogFragment.getArgs().commentId);
        }
    }
}
