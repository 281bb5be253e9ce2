/*
 * Singleton holding EMPTY, a ListHolder over Kotlin's EmptyList, so callers can share one empty
 * instance.
 */
package unnamed;

import kotlin.collections.EmptyList;

public final class EmptyDefaults {
    public static final ListHolder EMPTY;
    public static final EmptyDefaults INSTANCE;

    static {
        EmptyDefaults instance = new EmptyDefaults();
        INSTANCE = instance;
        EMPTY = new ListHolder(EmptyList.INSTANCE);
    }
}
