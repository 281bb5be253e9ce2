/*
 * Holds a lookup table for switching on the Result enum of override compatibility, filled once
 * when the class loads.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.resolve.OverridingUtil;

public abstract class OverrideResultMap {
    public static final int[] $SwitchMap$kotlin$reflect$jvm$internal$impl$resolve$OverridingUtil$OverrideCompatibilityInfo$Result;

    // Maps Result ordinals to switch case indices.
    static {
        int[] ordinals = new int[OverridingUtil.OverrideCompatibilityInfo.Result.values().length];
        try {
            // Only OVERRIDABLE gets case 1; every other ordinal stays 0. The catch keeps class
            // loading working if that constant is absent at runtime.
            ordinals[OverridingUtil.OverrideCompatibilityInfo.Result.OVERRIDABLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$kotlin$reflect$jvm$internal$impl$resolve$OverridingUtil$OverrideCompatibilityInfo$Result = ordinals;
    }
}
