/*
 * A coroutine context element with a shared static key and a mutable pending flag.
 */
package unnamed;

public final class LiveRegion extends CoroutineContextElement2 {
    public static final ElementKeyImpl EMPTY_STATE = new ElementKeyImpl(0);
    public boolean pending;

    public LiveRegion(ElementKey key) {
        super(key);
    }
}
