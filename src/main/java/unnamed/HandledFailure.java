/*
 * Wraps a Throwable together with a handled flag. The flag is kept in a volatile int so it can be
 * updated atomically through the shared static field updater.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class HandledFailure
{

    /**
     * The updater finds the field by its name string, so renaming _handled$volatile makes class
     * initialization fail.
     */
    public static final AtomicIntegerFieldUpdater handledUpdater;

    public final Throwable throwable;

    /**
     * 1 means handled and 0 means not handled, set from the constructor's boolean.
     */
    private volatile int _handled$volatile;


    static {
        AtomicIntegerFieldUpdater updater = AtomicIntegerFieldUpdater.newUpdater(HandledFailure.class, "_handled$volatile");
        handledUpdater = updater;
    }

    public HandledFailure(Throwable throwable, boolean handled) {
        super();
        this.throwable = throwable;
        this._handled$volatile = handled ? 1 : 0;
    }


    @Override
    public final String toString() {
        // Uses the runtime class's simple name, so a subclass prints its own name, for example
        // SomeName[java.io.IOException: msg].
        StringBuilder builder = new StringBuilder();
        String simpleName = this.getClass().getSimpleName();
        builder = builder.append(simpleName);
        return builder.append('[').append(this.throwable).append(']').toString();
    }

}
