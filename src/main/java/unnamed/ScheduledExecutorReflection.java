/*
 * Looks up ScheduledThreadPoolExecutor.setRemoveOnCancelPolicy(boolean) once. removeOnCancelMethod
 * stays null when the lookup throws, so callers must check for null before invoking it.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public abstract class ScheduledExecutorReflection {
    public static final Method removeOnCancelMethod;

    static {
        Method method = null;
        try {
            method = ScheduledThreadPoolExecutor.class.getMethod("setRemoveOnCancelPolicy", Boolean.TYPE);
        } catch (Throwable th) {
            // not available on this runtime
        }
        removeOnCancelMethod = method;
    }
}
