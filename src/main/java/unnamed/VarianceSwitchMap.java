/*
 * Maps each Variance ordinal to a switch case label from 1 to 3, so a switch over Variance uses
 * fixed labels even if the enum's order differs at runtime.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.types.Variance;

public abstract class VarianceSwitchMap {
    public static final int[] $SwitchMap$kotlin$reflect$jvm$internal$impl$types$Variance;

    static {
        int[] ordinals = new int[Variance.values().length];
        try {
            // Each lookup is guarded so that a constant missing at runtime leaves its slot at 0,
            // the no-match value.
            ordinals[Variance.INVARIANT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[Variance.IN_VARIANCE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[Variance.OUT_VARIANCE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$kotlin$reflect$jvm$internal$impl$types$Variance = ordinals;
    }
}
