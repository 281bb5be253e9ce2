/*
 * Holds one lazily created shared value. PUBLICATION mode may run LazyInit on several threads at
 * once, but only one result is kept.
 */
package unnamed;

import kotlin.Lazy;

import kotlin.LazyThreadSafetyMode;

public final class LazyHolder {
    public static final LazyHolder INSTANCE = new LazyHolder();
    public static final Lazy lazyValue = kotlin.LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, LazyInit.INSTANCE);
}
