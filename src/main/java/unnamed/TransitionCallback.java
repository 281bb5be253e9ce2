/*
 * Transition listener whose behavior depends on kind and on what target holds. For kind 0 the
 * target is an AddOrEditPostFragment. Starting a transition, forward or reversed, fades the
 * fragment's overlay to transparent, and ending one posts an OverlayRunnable on the overlay
 * container. For every other kind the target is a Runnable that runs when a transition ends.
 */
package unnamed;

import com.quarerix.summit.lemmy.createOrEditPost.AddOrEditPostFragment;

public final class TransitionCallback implements TransitionEvents {

    public final byte kind;
    public final Object target;

    public TransitionCallback(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onStart(TransitionHandle transition) {
        switch (kind) {
            default:
                // Kinds other than 0 take no action when a transition starts.
                return;

            case 0:
                // getClass() dereferences the transition, so a null transition throws
                // NullPointerException here.
                transition.getClass();
                OverlayViews overlayViews = ((AddOrEditPostFragment) target).overlayViews;
                // The overlay step is skipped when the fragment holds no overlay views.
                if (overlayViews != null) {
                    overlayViews.overlay.animate().alpha(0f);
                }
                return;
        }
    }

    @Override
    public void onPause(TransitionHandle transition) {
        switch (kind) {
            default:
                return;

            case 0:
                transition.getClass();
                return;
        }
    }

    @Override
    public void onEnd(TransitionHandle transition) {
        switch (kind) {
            default:
                ((Runnable) target).run();
                return;

            case 0:
                transition.getClass();
                OverlayViews overlayViews = ((AddOrEditPostFragment) target).overlayViews;
                if (overlayViews != null) {
                    overlayViews.container.post(new OverlayRunnable(overlayViews, (byte) 0));
                }
                return;
        }
    }

    @Override
    public void onStartReversed(TransitionHandle transition) {
        switch (kind) {
            default:
                return;

            case 0:
                onStart(transition);
                return;
        }
    }

    private void handleCancel(TransitionHandle transition) {}

    @Override
    public void onEndReversed(TransitionHandle transition) {
        switch (kind) {
            // The default label falls into case 0, so every kind forwards a reversed end to onEnd.
            default:

            case 0:
                onEnd(transition);
                return;
        }
    }

    @Override
    public void onCancel(TransitionHandle transition) {
        switch (kind) {
            default:
                return;

            case 0:
                transition.getClass();
                return;
        }
    }

    private void handleStart(TransitionHandle transition) {}
    private void handleResume(TransitionHandle transition) {}
    private void handlePause(TransitionHandle transition) {}

    @Override
    public void onResume(TransitionHandle transition) {
        switch (kind) {
            default:
                return;

            case 0:
                transition.getClass();
                return;
        }
    }
}
