/*
 * Base for a coroutine context element identified by a fixed key. Lookup, key removal and
 * combination with another context are delegated to ContextUtils. fold applies the operation
 * exactly once, to the initial value and this element.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public abstract class CoroutineContextElement2 implements ContextElement {
    public final ContextKey key;

    public CoroutineContextElement2(ContextKey key) {
        this.key = key;
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return ContextUtils.plus(this, context);
    }

    @Override
    public ContextElement get(ContextKey context) {
        return ContextUtils.get(this, context);
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public CoroutineContext minusKey(ContextKey context) {
        return ContextUtils.minusKey(this, context);
    }

    @Override
    public final ContextKey getKey() {
        return key;
    }
}
