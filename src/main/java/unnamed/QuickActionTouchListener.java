/*
 * Touch listener whose behaviour is chosen by kind, with target and secondaryTarget cast to the
 * types that kind needs. Kind 0 lets a floating action button be dragged within its container and
 * saves the resulting offset to AppPreferences. Every other kind starts an ItemTouchHelper drag on
 * a RecyclerView row as soon as a finger goes down, for one of four quick-action list editors. The
 * casts assume the constructor arguments match the kind; otherwise the first touch throws
 * ClassCastException.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quarerix.summit.preferences.AppPreferences;

public final class QuickActionTouchListener implements View.OnTouchListener {
    public final int kind;

    /**
     * kind picks the branch in onTouch: 1, 2 and 3 map to specific adapters or view models, and
     * any value other than 0 to 3 uses the posts-in-feed adapter.
     */
    public QuickActionTouchListener(int kind, Object target, Object secondaryTarget) {
        this.kind = kind;
        this.target = target;
        this.secondaryTarget = secondaryTarget;
    }

    public final Object target;

    public final Object secondaryTarget;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int kind = this.kind;
        Object secondaryTarget = this.secondaryTarget;
        Object target = this.target;
        switch (kind) {
            case 0:
                FabDragController dragController = (FabDragController) target;
                FloatingActionButton floatingActionButton = (FloatingActionButton) secondaryTarget;
                boolean handled = true;
                // While dragging is false, events go to the controller's gesture detector and its
                // result is returned. This listener only ever sets dragging to false, never to
                // true.
                if (!dragController.dragging) {
                    handled = dragController.gestureDetector.onTouchEvent(motionEvent);
                } else {
                    // Stops the container from intercepting the rest of the gesture, so a parent
                    // scroll cannot take over the drag.
                    dragController.container.requestDisallowInterceptTouchEvent(true);
                    AppPreferences appPreferences = dragController.preferences;
                    // Masked actions: 0 is ACTION_DOWN, 1 ACTION_UP, 2 ACTION_MOVE and 3
                    // ACTION_CANCEL. DOWN and CANCEL end the drag without changing the stored
                    // offset.
                    int actionMasked = motionEvent.getActionMasked();
                    if (actionMasked != 0) {
                        if (actionMasked != 1) {
                            if (actionMasked != 2) {
                                if (actionMasked == 3) {
                                    dragController.dragging = false;
                                }
                            } else {
                                // MOVE only shifts the button visually: its translation is the
                                // finger's travel since downRawX/downRawY plus the saved offset.
                                // Example: downRawX 100, offsetX 20 and rawX 150 give translationX
                                // 70.
                                float rawX = motionEvent.getRawX() - dragController.downRawX;
                                float rawY = motionEvent.getRawY() - dragController.downRawY;
                                floatingActionButton.setTranslationX(rawX + dragController.offsetX);
                                floatingActionButton.setTranslationY(rawY + dragController.offsetY);
                            }
                        } else {
                            // UP stores the same sum as the new offset, truncated to int, so the
                            // next drag starts where the button was released; with the numbers
                            // above offsetX becomes 70.
                            dragController.dragging = false;
                            float rawX = motionEvent.getRawX() - dragController.downRawX;
                            float rawY = motionEvent.getRawY() - dragController.downRawY;
                            int newOffsetX = (int) (dragController.offsetX + rawX);
                            dragController.offsetX = newOffsetX;
                            dragController.offsetY = (int) (dragController.offsetY + rawY);
                            // Persist the final drag position
                            appPreferences.fabOffsetXDelegate.setValue(appPreferences, AppPreferences.delegatedProperties[43], newOffsetX);
                            int newOffsetY = dragController.offsetY;
                            appPreferences.fabOffsetYDelegate.setValue(appPreferences, AppPreferences.delegatedProperties[44], newOffsetY);
                        }
                    } else {
                        dragController.dragging = false;
                    }
                }
                return handled;
            case 1:
                com.quarerix.summit.settings.commentQuickActions.CommentQuickActionsAdapter commentAdapter = (com.quarerix.summit.settings.commentQuickActions.CommentQuickActionsAdapter) target;
                RecyclerView.ViewHolder commentViewHolder = (RecyclerView.ViewHolder) secondaryTarget;
                // Starts the row drag on ACTION_DOWN (0) and returns false, so the touch is not
                // consumed here and the view still handles it.
                if (motionEvent.getAction() == 0) {
                    commentAdapter.itemTouchHelper.startDrag(commentViewHolder);
                }
                return false;
            case 2:
                com.quarerix.summit.editTextToolbar.EditTextToolbarViewModel editTextToolbarViewModel = (com.quarerix.summit.editTextToolbar.EditTextToolbarViewModel) target;
                RecyclerView.ViewHolder toolbarViewHolder = (RecyclerView.ViewHolder) secondaryTarget;
                if (motionEvent.getAction() == 0) {
                    editTextToolbarViewModel.itemTouchHelper.startDrag(toolbarViewHolder);
                }
                return false;
            case 3:
                com.quarerix.summit.settings.postQuickActions.PostQuickActionsAdapter postAdapter = (com.quarerix.summit.settings.postQuickActions.PostQuickActionsAdapter) target;
                RecyclerView.ViewHolder postViewHolder = (RecyclerView.ViewHolder) secondaryTarget;
                if (motionEvent.getAction() == 0) {
                    postAdapter.itemTouchHelper.startDrag(postViewHolder);
                }
                return false;
            default:
                com.quarerix.summit.settings.postsInFeedQuickActions.PostsInFeedQuickActionsAdapter feedAdapter = (com.quarerix.summit.settings.postsInFeedQuickActions.PostsInFeedQuickActionsAdapter) target;
                RecyclerView.ViewHolder feedViewHolder = (RecyclerView.ViewHolder) secondaryTarget;
                if (motionEvent.getAction() == 0) {
                    feedAdapter.itemTouchHelper.startDrag(feedViewHolder);
                }
                return false;
        }
    }
}
