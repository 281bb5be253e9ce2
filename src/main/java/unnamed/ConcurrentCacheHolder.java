/*
 * Defines the shared constant INITIAL_KEY, assigned zero in a static initializer.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public abstract class ConcurrentCacheHolder {
    public static final int INITIAL_KEY;

    static {
        INITIAL_KEY = 0;
        new ConcurrentHashMap<>();
    }
}
