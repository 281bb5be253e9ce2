/*
 * Builds, once at class load, a table from each Variance ordinal to the labels 1, 2 and 3 for
 * INVARIANT, IN_VARIANCE and OUT_VARIANCE, so switch statements can branch on fixed numbers.
 * Entries not assigned stay 0.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.types.Variance;

public abstract class VarianceSwitchMapping {
    public static final int[] $SwitchMap$kotlin$reflect$jvm$internal$impl$types$Variance;

    static {
        int[] iArr = new int[Variance.values().length];
        // Each entry has its own catch, so a constant absent at runtime leaves only its own slot
        // at 0.
        try {
            iArr[Variance.INVARIANT.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[Variance.IN_VARIANCE.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[Variance.OUT_VARIANCE.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$kotlin$reflect$jvm$internal$impl$types$Variance = iArr;
    }
}
