/*
 * Closing any instance, including the shared INSTANCE, sets the static counter back to zero.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class ResetOnCloseCounter implements AutoCloseable {
    public static final ResetOnCloseCounter INSTANCE = new ResetOnCloseCounter();
    public static final AtomicInteger counter = new AtomicInteger(0);

    @Override
    public final void close() {
        counter.set(0);
    }


}
