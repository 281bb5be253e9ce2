/*
 * Exposes a static flag that is always zero, and its static initializer checks whether ClassValue
 * can be loaded.
 */
package unnamed;

import kotlin.Result;

public abstract class ClassValueSupport {
    public static final int classValueFlag;

    static {
        classValueFlag = 0;
        // Probes for java.lang.ClassValue; the outcome is not stored.
        Object result;
        try {
            result = Class.forName("java.lang.ClassValue");
        } catch (Throwable th) {
            // Any failure to load, including errors, is wrapped as a Result.Failure rather than
            // propagated.
            result = new Result.Failure(th);
        }
        if (!(result instanceof Result.Failure)) {
            Class cls = (Class) result;
            result = Boolean.TRUE;
        }
        Boolean fallback = Boolean.FALSE;
        // A failure selects FALSE, a successful load TRUE.
        Boolean available = (Boolean) (result instanceof Result.Failure ? fallback : result);
    }
}
