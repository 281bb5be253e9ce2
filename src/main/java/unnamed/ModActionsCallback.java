/*
 * Handles callbacks for a ModActionsDialogFragment, with the mode byte set at construction
 * choosing the action. Mode 0 makes the person a moderator of the community after a confirmed
 * dialog, mode 1 reloads the dialog's data on a view click, and any other mode transfers the
 * community to the person after a confirmed dialog. The argument's type depends on the mode, so a
 * callback must only get its mode's argument type, or the cast throws ClassCastException.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.view.View;

import com.quarerix.summit.alert.AlertDialogFragment;
import com.quarerix.summit.api.dto.lemmy.Community;
import com.quarerix.summit.lemmy.mod.ModActionsDialogFragment;

public final class ModActionsCallback implements Function1<Object, Object> {
    public final byte mode;
    public final ModActionsDialogFragment fragment;

    public ModActionsCallback(ModActionsDialogFragment fragment, byte b) {
        this.mode = b;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object viewOrResult) {
        byte mode = this.mode;
        Unit unit = Unit.INSTANCE;
        ModActionsDialogFragment fragment = this.fragment;
        switch (mode) {
            case 0:
                AlertDialogFragment.Result action = (AlertDialogFragment.Result) viewOrResult;
                action.getClass();
                Community community = (Community) fragment.getViewModel().currentCommunity.getValue();
                // Uses the id of the community the view model currently holds and falls back to
                // the argument id when none is loaded. For example, with no current community and
                // args.communityId of 5, the id is 5.
                int communityId = community != null ? community.getId() : fragment.getArgs().communityId;
                // A result that is not OK does nothing, so dismissing the dialog leaves the mods
                // untouched.
                if (action.isPositive()) {
                    fragment.getModActionsManager().modUser(communityId, fragment.getArgs().personId, true);
                }
                return unit;
            case 1:
                ((View) viewOrResult).getClass();
                // The reload always uses the argument ids, never the community the view model
                // currently holds.
                fragment.getViewModel().loadData(
                        fragment.getArgs().communityId,
                        fragment.getArgs().commentId,
                        fragment.getArgs().postId,
                        fragment.getArgs().personId,
                        fragment.getArgs().instance);
                return unit;
            default:
                AlertDialogFragment.Result action2 = (AlertDialogFragment.Result) viewOrResult;
                action2.getClass();
                Community community2 = (Community) fragment.getViewModel().currentCommunity.getValue();
                int communityId2 = community2 != null ? community2.getId() : fragment.getArgs().communityId;
                if (action2.isPositive()) {
                    fragment.getModActionsManager().transferCommunity(communityId2, fragment.getArgs().personId);
                }
                return unit;
        }
    }
}
