/*
 * Execution context element that carries a connection under the shared static KEY. Combining,
 * lookup and key removal go through ContextElements, and fold applies the function to the
 * accumulator and this element.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class TransactionContextElement implements ContextElement {
    public final androidx.room.coroutines.b connection;
    /**
     * Static, so every instance reports the same key.
     */
    public static final LoadErrorHandler KEY = new LoadErrorHandler(8);

    public TransactionContextElement(androidx.room.coroutines.b connection) {
        this.connection = connection;
    }

    @Override
    public final ExecutionContext plus(ExecutionContext context) {
        return ContextElements.plus(this, context);
    }

    @Override
    public final ContextElement get(ContextKey key) {
        return ContextElements.get(this, key);
    }

    @Override
    public final Object fold(Object obj, Function2 function2) {
        return function2.invoke(obj, this);
    }

    @Override
    public final ExecutionContext minusKey(ContextKey key) {
        return ContextElements.minusKey(this, key);
    }

    @Override
    public final ContextKey getKey() {
        return KEY;
    }
}
