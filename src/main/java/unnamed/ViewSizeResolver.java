/*
 * Resolves a view's size for a coroutine caller. It returns a measured size at once when one is
 * available; otherwise it registers a pre-draw listener holding the continuation and returns the
 * continuation's result, which can be the suspension marker. Equality and hashing depend only on
 * the wrapped view.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import android.view.View;
import android.view.ViewTreeObserver;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

//RealViewSizeResolver
public final class ViewSizeResolver implements SizeResolver {
    public final View view;

    public ViewSizeResolver(View view) {
        this.view = view;
    }

    @Override
    public final Object resolveSize(Continuation continuation) {
        ResolvedSize resolvedSize = MiscUtils.measureViewSpecs(this);
        if (resolvedSize != null) {
            return resolvedSize;
        }
        // Cancellability is initialised before the listener is attached, and the cancellation
        // handler below detaches that listener if the coroutine is cancelled first.
        CancellableContinuation cancellableContinuation = new CancellableContinuation(1, CollectionUtils.wrapContinuation(continuation));
        cancellableContinuation.initCancellability();
        ViewTreeObserver viewTreeObserver = this.view.getViewTreeObserver();
        PreDrawListener preDrawListener = new PreDrawListener(this, viewTreeObserver, cancellableContinuation);
        viewTreeObserver.addOnPreDrawListener(preDrawListener);
        cancellableContinuation.invokeOnCancellation(new RemoveListenerRunnable(this, viewTreeObserver, preDrawListener));
        Object result = cancellableContinuation.getResult();
        CoroutineSingletons singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        return result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ViewSizeResolver)) {
            return false;
        }
        ViewSizeResolver otherResolver = (ViewSizeResolver) other;
        return Equality.areEqual(this.view, otherResolver.view);
    }

    @Override
    public final int hashCode() {
        // 1231 equals Boolean.hashCode(true), matching the fixed subtractPadding=true shown in
        // toString.
        return this.view.hashCode() * 31 + 1231;
    }

    @Override
    public final String toString() {
        return "RealViewSizeResolver(view=" + this.view + ", subtractPadding=true)";
    }
}
