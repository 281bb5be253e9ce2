/*
 * Turns each block or unblock result it observes into user feedback, with kind choosing the
 * wording: 0 for an instance, 1 for a community, any other value for a person. An error result
 * shows a failure snackbar, while pending and ignored results show nothing. A success runs the
 * optional callback, then shows a blocked or unblocked message taken from the state's blocked
 * flag, with an undo action built from the actions object and the result. Any other result type
 * ends in throwNoWhenBranchMatched.
 */
package unnamed;

import androidx.lifecycle.Observer;

import android.view.View;

import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.lemmy.utils.actions.CommunityActions;

import java.util.Objects;

public final class BlockActionHandler implements Observer {
    /**
     * Read once per onChanged call, so the same handler always gives messages for the same target
     * type.
     */
    public final int kind;
    public final View view;
    /**
     * May be null; it is run only on a success, before the snackbar appears.
     */
    public final Supplier callback;
    public final CommunityActions actions;
    
    public BlockActionHandler(final View view, final Supplier callback, final CommunityActions actions, final int kind) {
    this.kind = kind;
        this.view = view;
        this.callback = callback;
        this.actions = actions;
    }
    
    @Override
    public final void onChanged(Object o) {
    int kind = this.kind;
    CommunityActions actions = this.actions;
    Supplier callback = this.callback;
    View view = this.view;
    // The observed value must be an AbstractBase, or this cast throws ClassCastException.
    AbstractBase bundleImpl = (AbstractBase) o;
    switch (kind) {
  // Calling getClass on a null result throws NullPointerException, so a null emission fails here
  // rather than falling through the type checks.
  case 0:{bundleImpl.getClass();
    Objects.checkIndex(0, 5);int n;
    if (bundleImpl instanceof ErrorBlockResult) {
        n = R.string.error_unable_to_block_instance;
    Snackbar.make(view, n, 0).show();
    }else if (!(bundleImpl instanceof PendingBlockResult)) {
        // An ignored result is dropped on purpose and, like pending, shows nothing.
        if (bundleImpl instanceof IgnoredBlockResult) {

        }else{if (bundleImpl instanceof SuccessBlockResult) {
                // The callback runs before the snackbar is made, so its effects are already in
                // place when the message shows.
                if (callback != null) {
                    callback.invoke();
                }
                final SuccessBlockResult successBlockResult = (SuccessBlockResult)bundleImpl;
                // The success value is cast to InstanceBlockState; a success that carries another
                // state type throws ClassCastException here.
                n = ((InstanceBlockState)successBlockResult.value).blocked ? R.string.instance_blocked : R.string.instance_unblocked;
                final Snackbar snackbar = Snackbar.make(view, n, 0);
                // The undo action gets the same actions object and result, plus the code 3 that
                // this branch always passes.
                snackbar.setAction(R.string.undo, new UndoAction(actions, bundleImpl, 3));
                snackbar.show();
            }else{ValueConverter.throwNoWhenBranchMatched();
    break;}}}break;}case 1:{bundleImpl.getClass();
    Objects.checkIndex(0, 5);int n;
    if (bundleImpl instanceof ErrorBlockResult) {
        n = R.string.error_unable_to_block_community;
    Snackbar.make(view, n, 0).show();
    }else if (!(bundleImpl instanceof PendingBlockResult)) {
        if (bundleImpl instanceof IgnoredBlockResult) {

        }else{if (bundleImpl instanceof SuccessBlockResult) {
                if (callback != null) {
                    callback.invoke();
                }
                final SuccessBlockResult successBlockResult = (SuccessBlockResult)bundleImpl;
                // The success value must be a CommunityBlockState; undo for this branch passes the
                // code 5.
                n = ((CommunityBlockState)successBlockResult.value).blocked ? R.string.community_blocked : R.string.community_unblocked;
                final Snackbar snackbar = Snackbar.make(view, n, 0);
                snackbar.setAction(R.string.undo, new UndoAction(actions, bundleImpl, 5));
                snackbar.show();
            }else{ValueConverter.throwNoWhenBranchMatched();
    // The default branch covers every kind other than 0 and 1, including negative values.
    break;}}}break;}default:{bundleImpl.getClass();
    Objects.checkIndex(0, 5);int n;
    if (bundleImpl instanceof ErrorBlockResult) {
        n = R.string.error_unable_to_block_person;
    Snackbar.make(view, n, 0).show();
    }else if (!(bundleImpl instanceof PendingBlockResult)) {
        if (bundleImpl instanceof IgnoredBlockResult) {

        }else{if (bundleImpl instanceof SuccessBlockResult) {
                if (callback != null) {
                    callback.invoke();
                }
                final SuccessBlockResult successBlockResult = (SuccessBlockResult)bundleImpl;
                // The success value must be a PersonBlockState; undo for this branch passes the
                // code 0.
                n = ((PersonBlockState)successBlockResult.value).blocked ? R.string.user_blocked : R.string.user_unblocked;
                final Snackbar snackbar = Snackbar.make(view, n, 0);
                snackbar.setAction(R.string.undo, new UndoAction(actions, bundleImpl, 0));
                snackbar.show();
            }else{ValueConverter.throwNoWhenBranchMatched();
    break;}}}}}
    }
}
