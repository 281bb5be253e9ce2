/*
 * Handles a view inflation request in an interceptor chain. When attributes are present, it asks
 * the request's factory for a view and wraps the result, which may be null, in an InflatedView.
 * The reported name is the created view's class name, or the requested name when no view came
 * back. Missing attributes lead to an illegal-state error.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class ViewInflaterInterceptor implements Interceptor {
    @Override
    public final InflatedView intercept(final Chain chain) {
        // Assumes the chain is a ChainRequest holding an InflateRequest; any other type throws
        // ClassCastException.
        final InflateRequest inflateRequest = (InflateRequest)((ChainRequest)chain).request;
        final ViewFactory viewFactory = inflateRequest.viewFactory;
        final View parent = inflateRequest.parent;
        final String requestedName = inflateRequest.name;
        final Context context = inflateRequest.context;
        final AttributeSet attrs = inflateRequest.attrs;
        String s = null;
        // The factory is called only when attributes exist.
        if (attrs != null) {
            final View onCreateView = viewFactory.onCreateView(parent, requestedName, context, attrs);
            if (onCreateView != null) {
                final Class<? extends View> class1 = onCreateView.getClass();
                if (class1 != null) {
                    s = class1.getName();
                }
            }
            String name;
            // When the factory returns null, the requested name is reported and the view stays
            // null.
            if ((name = s) == null) {
                name = requestedName;
            }
            return new InflatedView(onCreateView, name, context, attrs);
        }
        CompatibilityHelper.throwIllegalState("Required value was null.");
        return null;
    }
}
