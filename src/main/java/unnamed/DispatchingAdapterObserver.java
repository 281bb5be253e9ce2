/*
 * Relays adapter change callbacks to one of four targets, chosen by the kind given to the
 * constructor. Kind 0 treats the target as a FastScroller and calls
 * FastScroller.onAdapterDataChanged, kind 1 invalidates a FlowController with true, kind 2 clears
 * the list in a CacheHolder's cache, and any other kind refreshes a TabLayoutState. Every callback
 * ignores its position and count arguments, so a ranged change causes a full update rather than a
 * partial one. Both fields are fixed at construction, and the target must have the type its kind
 * selects or the cast throws ClassCastException.
 */
package unnamed;

import com.quarerix.summit.view.FastScroller;

import java.util.ArrayList;

// Forwards every adapter change to the target selected by kind
public final class DispatchingAdapterObserver extends AdapterObserver {
    /**
     * Selects both the target's type and the reaction; only 0, 1 and 2 are matched, and every
     * other value takes the default branch.
     */
    public final int kind;
    /**
     * Held as Object and cast on each callback, so a wrong type shows up only when the first
     * change arrives.
     */
    public final Object target;

    @Override
    public final void onChanged() {
        switch (this.kind) {
            case 0:
                FastScroller.onAdapterDataChanged((FastScroller) this.target);
                return;
            case 1:
                ((FlowController) this.target).invalidate(true);
                return;
            case 2:
                ((ArrayList) ((CacheHolder) this.target).cache).clear();
                return;
            default:
                ((TabLayoutState) this.target).refresh();
                return;
        }
    }

    @Override
    public final void onItemRangeChanged(int i, int i2, Object obj) {
        switch (this.kind) {
            case 0:
                FastScroller fastScroller = (FastScroller) this.target;
                FastScroller.onAdapterDataChanged(fastScroller);
                FastScroller.onAdapterDataChanged(fastScroller);
                return;
            case 1:
                ((FlowController) this.target).invalidate(true);
                return;
            case 2:
                ((ArrayList) ((CacheHolder) this.target).cache).clear();
                return;
            default:
                ((TabLayoutState) this.target).refresh();
                return;
        }
    }

    @Override
    public final void onItemRangeInserted(int i, int i2) {
        switch (this.kind) {
            case 0:
                FastScroller.onAdapterDataChanged((FastScroller) this.target);
                return;
            case 1:
                ((FlowController) this.target).invalidate(true);
                return;
            case 2:
                ((ArrayList) ((CacheHolder) this.target).cache).clear();
                return;
            default:
                ((TabLayoutState) this.target).refresh();
                return;
        }
    }

    @Override
    public final void onItemRangeRemoved(int i, int i2) {
        switch (this.kind) {
            case 0:
                FastScroller.onAdapterDataChanged((FastScroller) this.target);
                return;
            case 1:
                ((FlowController) this.target).invalidate(true);
                return;
            case 2:
                ((ArrayList) ((CacheHolder) this.target).cache).clear();
                return;
            default:
                ((TabLayoutState) this.target).refresh();
                return;
        }
    }

    @Override
    public final void onItemRangeMoved(int i, int i2) {
        switch (this.kind) {
            case 0:
                FastScroller.onAdapterDataChanged((FastScroller) this.target);
                return;
            case 1:
                ((FlowController) this.target).invalidate(true);
                return;
            case 2:
                ((ArrayList) ((CacheHolder) this.target).cache).clear();
                return;
            default:
                ((TabLayoutState) this.target).refresh();
                return;
        }
    }

    /**
     * Example: new DispatchingAdapterObserver(1, controller) makes each of the five callbacks call
     * controller.invalidate(true).
     */
    public DispatchingAdapterObserver(int i, Object obj) {
        super();
        this.kind = i;
        this.target = obj;
    }
}
