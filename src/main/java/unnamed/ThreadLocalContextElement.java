/*
 * Coroutine context element that carries a value for a ThreadLocal, keyed by a ThreadLocalKey that
 * wraps that ThreadLocal. get and minusKey match only a key equal to it. swapValue installs the
 * carried value on the current thread and returns the previous one, and setValue writes a given
 * value.
 */
package unnamed;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ThreadLocalContextElement implements CoroutineContextElement {
    public final ThreadLocalKey key;
    public final Object value;
    public final ThreadLocal threadLocal;

    public ThreadLocalContextElement(Object obj, ThreadLocal threadLocal) {
        this.value = obj;
        this.threadLocal = threadLocal;
        this.key = new ThreadLocalKey(threadLocal);
    }

    @Override
    public final CoroutineContextSet plus(CoroutineContextSet context) {
        return CoroutineContextDefaults.plus(this, context);
    }

    @Override
    public final CoroutineContextElement get(CoroutineContextKey contextKey) {
        if (this.key.equals(contextKey)) {
            return this;
        }
        return null;
    }

    @Override
    public final Object fold(Object initial, Function2 function2) {
        // As a single element, fold applies the function once, to the initial value and this
        // element.
        return function2.invoke(initial, this);
    }

    @Override
    public final CoroutineContextSet minusKey(CoroutineContextKey contextKey) {
        if (this.key.equals(contextKey)) {
            // Removing this element's own key leaves the empty context; any other key leaves the
            // element as it is.
            return EmptyCoroutineContext.INSTANCE;
        }
        return this;
    }

    public final void setValue(Object obj) {
        // Pairs with swapValue: passing back the value swapValue returned restores the thread's
        // earlier value.
        this.threadLocal.set(obj);
    }

    // Installs this element's value and returns the one it replaced.
    public final Object swapValue() {
        ThreadLocal threadLocal = this.threadLocal;
        Object obj = threadLocal.get();
        threadLocal.set(this.value);
        return obj;
    }

    @Override
    public final CoroutineContextKey getKey() {
        return this.key;
    }

    @Override
    public final String toString() {
        return "ThreadLocal(value=" + this.value + ", threadLocal = " + this.threadLocal + ")";
    }
}
