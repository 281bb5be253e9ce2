/*
 * Wraps an ElementState as a context element whose key is one shared static instance, so every
 * instance reports the same key. get, minusKey and plus delegate to ContextElements with this
 * element.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * Context element holding an {@link ElementState}; all lookups are keyed by {@link #KEY}.
 */
public final class CoroutineContextElement
        implements ContextElement {

    public static final MediaComponentFactory KEY;

    static {
        KEY = new MediaComponentFactory(25);
    }

    public final ElementState state;

    public CoroutineContextElement(ElementState state) {
        super();
        this.state = state;
    }

    /**
     * With a single element, folding is one call: op receives initial and this, and its result is
     * returned.
     */
    @Override public final Object fold(Object initial, Function2 op) { return op.invoke(initial, this); }
    @Override public final ContextKey getKey() { return KEY; }
    @Override public final ExecutionContext minusKey(ContextKey m) { return ContextElements.minusKeyOf(this, m); }
    @Override public final ExecutionContext plus(ExecutionContext context) { return ContextElements.plusContext(this, context); }
    @Override public final ContextElement get(ContextKey m) { return ContextElements.getElement(this, m); }
}
