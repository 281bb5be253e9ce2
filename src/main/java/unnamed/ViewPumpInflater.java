/*
 * Intercepts view creation during layout inflation. Each onCreateView call packs the view name,
 * context, attributes, parent and a factory wrapper into an InflateRequest. The request goes to
 * viewPump.a, and the view is taken from the a field of the result.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

public final class ViewPumpInflater extends ViewInflaterBase {

    public final io.github.inflationx.viewpump.a viewPump;
    public final FactoryWrapper factoryWrapper;

    public ViewPumpInflater(LayoutInflater.Factory2 factory, io.github.inflationx.viewpump.a viewPump,
            io.github.inflationx.viewpump.internal.a delegateFactories) {
        super(factory, viewPump);
        this.viewPump = viewPump;
        // The wrapper combines the original Factory2 with the delegate factories and is handed to
        // every request.
        this.factoryWrapper = new FactoryWrapper(factory, delegateFactories);
    }

    @Override
    public final View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        InflateRequest request = new InflateRequest(
                name,
                context,
                attrs,
                parent,
                factoryWrapper
        );
        return viewPump.a(request).a;
    }
}
