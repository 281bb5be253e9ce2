/*
 * Routes Handler messages by an action code fixed at construction, and the type of the stored
 * target depends on that code. For action 0, it finishes an inflation request: it inflates the
 * layout if the request has no view yet, checks the required child views, resumes the waiting
 * continuation with a MainLayoutBinding, then clears the request and hands it back to the worker's
 * pool. For any other action, a message with what equal to 0 cancels the attached record under the
 * manager's lock, but only while that record is still the manager's current or next one. Messages
 * with any other what value are reported as unhandled.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.quarerix.summit.fdroid.R;

public final class ChildInflateHandler implements Handler.Callback {

    /**
     * Action code that selects the branch in handleMessage: 0 means inflation completion, and any
     * other value means message-queue handling.
     */
    public final int getChildInflateHandler;

    /**
     * Target cast without a check in handleMessage: a PlaybackController for action 0, or a
     * MessageQueueManager for every other action.
     */
    public final Object getCallback;



    public ChildInflateHandler(int action, Object target) {
        super();
        this.getChildInflateHandler = action;
        this.getCallback = target;
    }


    @Override
    public final boolean handleMessage(Message message) {
        int action = this.getChildInflateHandler;
        boolean handled = true;
        switch(action) {
            case 0:
                {
                    InflateRequest request = (InflateRequest) message.obj;
                    // The request may already carry a view. Only when it is null is the layout
                    // inflated here, from the request's own inflater, layout id and parent.
                    if(request.view == null) {
                        request.view = request.inflater.inflate(request.layoutId, request.parent, false);
                    }

                    InflateWorker worker = (InflateWorker) ((PlaybackController) this.getCallback).worker;
                    InflateCallback callback = request.callback;
                    View inflated = request.view;
                    CancellableContinuation continuation = callback.continuation;
                    // missingId always holds the id about to be looked up and is advanced before
                    // each lookup, so a failed lookup reports exactly that view.
                    int missingId = R.id.content_container;
                    CoordinatorLayout contentContainer = (CoordinatorLayout) ViewBindings.findChildViewById(inflated, R.id.content_container);
                    if(contentContainer != null) {
                        missingId = R.id.content_view;
                        // content_view, notification_bar_bg_container and snackbar_container are
                        // checked for presence only and are not passed to the binding.
                        if((CoordinatorLayout) ViewBindings.findChildViewById(inflated, R.id.content_view) != null) {
                            missingId = R.id.main_content_container;
                            LinearLayout mainContentContainer = (LinearLayout) ViewBindings.findChildViewById(inflated, R.id.main_content_container);
                            if(mainContentContainer != null) {
                                missingId = R.id.nav_bar_bg;
                                View navBarBg = ViewBindings.findChildViewById(inflated, R.id.nav_bar_bg);
                                if(navBarBg != null) {
                                    missingId = R.id.nav_bar_container;
                                    CoordinatorLayout navBarContainer = (CoordinatorLayout) ViewBindings.findChildViewById(inflated, R.id.nav_bar_container);
                                    if(navBarContainer != null) {
                                        missingId = R.id.notification_bar_bg;
                                        View notificationBarBg = ViewBindings.findChildViewById(inflated, R.id.notification_bar_bg);
                                        if(notificationBarBg != null) {
                                            missingId = R.id.notification_bar_bg_container;
                                            if((FrameLayout) ViewBindings.findChildViewById(inflated, R.id.notification_bar_bg_container) != null) {
                                                missingId = R.id.preview_fragment_container;
                                                FrameLayout previewFragmentContainer = (FrameLayout) ViewBindings.findChildViewById(inflated, R.id.preview_fragment_container);
                                                if(previewFragmentContainer != null) {
                                                    // The inflated root must be a FrameLayout. It is
                                                    // passed to the binding twice, as the first and the
                                                    // last argument.
                                                    FrameLayout root = (FrameLayout) inflated;
                                                    missingId = R.id.snackbar_container;
                                                    if((CoordinatorLayout) ViewBindings.findChildViewById(inflated, R.id.snackbar_container) != null) {
                                                        // The continuation is resumed before the request is
                                                        // cleared; the binding holds its own view
                                                        // references, so the clearing below does not reach
                                                        // the consumer.
                                                        continuation.resume(new MainLayoutBinding(root, contentContainer, mainContentContainer, navBarBg, navBarContainer, notificationBarBg, previewFragmentContainer, root));
                                                        // Every field is reset before the request goes back
                                                        // to the pool, so a reused request holds no old
                                                        // inflater, owner, parent or view, and its null view
                                                        // makes the next use inflate afresh.
                                                        request.callback = null;
                                                        request.inflater = null;
                                                        request.owner = null;
                                                        request.parent = null;
                                                        request.layoutId = 0;
                                                        request.view = null;
                                                        worker.pool.release(request);
                                                        return true;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Reached whenever any lookup fails. The message names the resource for
                    // missingId; for example, a layout without nav_bar_bg reports nav_bar_bg. On
                    // this path the continuation is not resumed and the request is not released.
                    ValueConverter.throwNullPointer("Missing required view with ID: ".concat(inflated.getResources().getResourceName(missingId)));
                    return true;
                }
            default:
                // Returning false from a Handler.Callback lets the Handler fall back to its own
                // handleMessage for every what value other than 0.
                if(message.what != 0) {
                    handled = false;
                } else {
                    MessageQueueManager manager = (MessageQueueManager) this.getCallback;
                    QueuedMessage record = (QueuedMessage) message.obj;
                    // Holding manager.lock keeps the identity check and the cancel together. A
                    // message whose record has already stopped being current or next does nothing;
                    // otherwise the record is cancelled with code 2.
                    synchronized(manager.lock) {
                        if((QueuedMessage) manager.current == record || (QueuedMessage) manager.next == record) {
                            manager.cancel(record, 2);
                        }
                    }
                }

                return handled;
        }
    }
}
