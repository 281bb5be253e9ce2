/*
 * Supplies a StoreFrameRenderer built from the given context and the stored parent and product,
 * whatever flag it is passed. It claims no size pairs, as canHandle is always false, and
 * adjustSize returns its input unchanged.
 */
package unnamed;

import android.content.Context;

public final class ContextSourceFactory implements ViewFactory2 {
    public final Store parent;
    public final ColorInfo product;
    
    public ContextSourceFactory(final Store parent, final ColorInfo product) {
        this.parent = parent;
        this.product = product;
    }
    
    @Override
    public final boolean canHandle(final int n, final int n2) {
        return false;
    }
    
    @Override
    public final FrameRenderer createProvider(final Context context, final boolean b) {
        return new StoreFrameRenderer(context, this.parent, this.product);
    }
    
    @Override
    public final long adjustSize(final long n) {
        return n;
    }
}
