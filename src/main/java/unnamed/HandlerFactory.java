/*
 * Builds Handlers for a Looper, preferring the asynchronous forms the platform offers. At class
 * load it also tries to wrap one for the main looper, capturing any failure as a Result.Failure
 * instead of letting class initialization fail.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.lang.reflect.Constructor;

import kotlin.Result;

public abstract class HandlerFactory {

    private static volatile Choreographer choreographer;

    static {
        Object handlerWrapper;
        try {
            handlerWrapper = new HandlerWrapper(HandlerFactory.createHandler(Looper.getMainLooper()), false);
        } catch (Throwable th4) {
            handlerWrapper = new Result.Failure(th4);
        }
        HandlerWrapper mainHandlerWrapper = (HandlerWrapper) (handlerWrapper instanceof Result.Failure ? null : handlerWrapper);
    }

    public static final Handler createHandler(Looper looper) {
        try {
            // API 28+ exposes Handler.createAsync; older versions fall back to the (Looper, Callback, boolean) constructor
            if (Build.VERSION.SDK_INT >= 28) {
                // Looked up by reflection; any failure lands in the outer catch and is rethrown
                // unchecked.
                Object handler = Handler.class.getDeclaredMethod("createAsync", Looper.class).invoke(null, looper);
                return (Handler) handler;
            }

            Constructor<Handler> handlerConstructor;
            try {
                handlerConstructor = Handler.class.getDeclaredConstructor(Looper.class,
                        Handler.Callback.class,
                        Boolean.TYPE);
            } catch (NoSuchMethodException unused) {
                // Without the three-argument constructor the result is an ordinary synchronous
                // Handler.
                return new Handler(looper);
            }

            // Passes no callback and true for the boolean flag.
            return handlerConstructor.newInstance(looper,
                    null,
                    Boolean.TRUE);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the Throwable is thrown unchanged whatever its type.
        throw (T) thrown;
    }
}
