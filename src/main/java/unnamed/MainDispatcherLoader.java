/*
 * Builds the main-thread coroutine dispatcher once, during class initialisation, and exposes it as
 * dispatcher. It takes the first MainLooperDispatcherFactory from a one-element list. When a
 * factory is present, it wraps a Handler for the main Looper in a LooperDispatcher.
 */
package unnamed;

import android.os.Looper;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public abstract class MainDispatcherLoader {
    public static final LooperDispatcher dispatcher;

    static {
        int parallelism = SystemPropertyConfig.parallelism;
        Object factory = null;
        String property = null;
        try {
            property = System.getProperty("kotlinx.coroutines.fast.service.loader");
        } catch (SecurityException unused) {
        }
        if (property != null) {
            Boolean.parseBoolean(property);
        }
        Iterator iterator;
        try {
            // Any failure while building the factory list is rethrown as
            // ServiceConfigurationError, keeping the original as its cause.
            iterator = Arrays.asList(new MainLooperDispatcherFactory[]{new MainLooperDispatcherFactory()}).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
        Iterator it = kotlin.sequences.a.K(kotlin.sequences.a.z(iterator)).iterator();
        if (it.hasNext()) {
            // Only the first factory is kept; any further ones are stepped over without being
            // used.
            factory = it.next();
            if (it.hasNext()) {
                ((MainLooperDispatcherFactory) factory).getClass();
                do {
                    ((MainLooperDispatcherFactory) it.next()).getClass();
                } while (it.hasNext());
            }
        }
        LooperDispatcher mainDispatcher = null;
        // Without a factory, or without a main looper, the matching message goes to
        // Logger2.throwIllegalState and mainDispatcher is left unassigned.
        if ((MainLooperDispatcherFactory) factory != null) {
            Looper mainLooper = Looper.getMainLooper();
            if (mainLooper != null) {
                mainDispatcher = new LooperDispatcher(HandlerFactory.asHandler(mainLooper), false);
            } else {
                Logger2.throwIllegalState("The main looper is not available");
            }
        } else {
            Logger2.throwIllegalState("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
        }
        dispatcher = mainDispatcher;
    }
}
