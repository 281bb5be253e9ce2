/*
 * Builds a table from ApiType ordinals to the small case numbers that switches over ApiType use.
 */
package unnamed;

import com.quarerix.summit.api.ApiType;

public abstract class ApiTypeOrdinals {
    // Maps each ApiType ordinal to its switch case number.
    public static final int[] $SwitchMap$com$quarerix$summit$api$ApiType;

    static {
        // Ordinals not listed stay 0; each entry is guarded, so a constant missing at run time
        // only leaves its slot at 0 and class initialization still succeeds.
        int[] map = new int[ApiType.values().length];
        try {
            map[ApiType.LemmyV3.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[ApiType.LemmyV4.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[ApiType.PieFedAlpha.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$quarerix$summit$api$ApiType = map;
    }
}
