/*
 * Builds a Handler for a Looper that prefers asynchronous messages: the API 28 factory method
 * first, then a three-argument constructor, then a plain Handler. The static initializer runs this
 * once for the main looper inside a zb2 and turns any throwable into null.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.lang.reflect.Constructor;

import kotlin.Result;

public abstract class MainHandlerFactory {
    private static volatile Choreographer choreographer;

    static {
        Object mainDispatcher;
        try {
            mainDispatcher = new zb2(createMainHandler(Looper.getMainLooper()), false);
        } catch (Throwable th) {
            // Capturing the throwable keeps the static initializer from failing class loading; the
            // check below maps it to null.
            mainDispatcher = new Result.Failure(th);
        }
        if (mainDispatcher instanceof Result.Failure) {
            mainDispatcher = null;
        }
        // The created dispatcher is not kept.
        zb2 unusedDispatcher = (zb2) mainDispatcher;
    }

    public static final Handler createMainHandler(Looper looper) {
        try {
            // From API 28 createAsync is reached by reflection; invoke returns Object, hence the
            // cast.
            if (Build.VERSION.SDK_INT >= 28) {
                Object invoke = Handler.class.getDeclaredMethod("createAsync", Looper.class).invoke(null, looper);
                return (Handler) invoke;
            }
            try {
                // Below 28 the (Looper, Callback, boolean) constructor is tried with async true;
                // if absent, a normal Handler is returned.
                Constructor<Handler> constructor = Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE);
                return constructor.newInstance(looper, null, Boolean.TRUE);
            } catch (NoSuchMethodException e) {
                return new Handler(looper);
            }
        } catch (Throwable throwable) {
            // Every other throwable is rethrown without wrapping; the throw only satisfies the
            // compiler, since sneakyThrow never returns.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked reflection exceptions unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
