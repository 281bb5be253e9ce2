/*
 * One process-wide atomic flag that starts false for callers to set.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class StartupFlags {
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
}
