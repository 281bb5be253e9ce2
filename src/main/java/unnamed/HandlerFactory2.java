/*
 * Creates Android handlers for a given looper and callback, each wrapped in a SafeHandler.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class HandlerFactory2 {
    public static final HandlerFactory2 instance = new HandlerFactory2();

    public final SafeHandler createHandler(Looper looper, Handler.Callback callback) {
        return new SafeHandler(new Handler(looper, callback));
    }
}
