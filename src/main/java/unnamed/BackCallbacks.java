package unnamed;

import android.content.Context;

import kotlin.jvm.internal.Ref;

/**
 * Back callbacks with the predictive back animation.
 */
public final class BackCallbacks {
    private BackCallbacks() {
    }

    /**
     * A callback that moves and shrinks the view viewProvider gives while a back gesture runs and
     * calls onBack when it completes. The view keeps Material's edge gap from the screen's side.
     */
    public static SwipeBackCallback create(Context context, Supplier<?> onBack, Supplier<?> viewProvider) {
        Ref.FloatRef startPosition = new Ref.FloatRef();
        startPosition.element = -1.0f;
        int inset = context.getResources().getDimensionPixelSize(com.google.android.material.R.dimen.m3_back_progress_main_container_min_edge_gap);
        return new SwipeBackCallback(onBack, viewProvider, startPosition, inset);
    }
}
