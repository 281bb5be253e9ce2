/*
 * Maps each PrimitiveType ordinal to a case number from 1 to 8 for switch statements; any constant
 * not listed keeps 0.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType;

public abstract class PrimitiveTypeSwitchMap {
    public static final int[] $SwitchMap$kotlin$reflect$jvm$internal$impl$builtins$PrimitiveType;

    static {
        // Sized by the enum's run-time constant count, so every ordinal fits.
        final int[] switchMap = new int[PrimitiveType.values().length];
        // Each store is guarded: a constant missing at run time raises NoSuchFieldError, which is
        // swallowed, leaving its slot 0 instead of failing class initialization.
        try {
            switchMap[PrimitiveType.BOOLEAN.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            switchMap[PrimitiveType.CHAR.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError2) {}
        try {
            switchMap[PrimitiveType.BYTE.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError3) {}
        try {
            switchMap[PrimitiveType.SHORT.ordinal()] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError4) {}
        try {
            switchMap[PrimitiveType.INT.ordinal()] = 5;
        }
        catch (NoSuchFieldError noSuchFieldError5) {}
        try {
            switchMap[PrimitiveType.FLOAT.ordinal()] = 6;
        }
        catch (NoSuchFieldError noSuchFieldError6) {}
        try {
            switchMap[PrimitiveType.LONG.ordinal()] = 7;
        }
        catch (NoSuchFieldError noSuchFieldError7) {}
        try {
            switchMap[PrimitiveType.DOUBLE.ordinal()] = 8;
        }
        catch (NoSuchFieldError noSuchFieldError8) {}
        $SwitchMap$kotlin$reflect$jvm$internal$impl$builtins$PrimitiveType = switchMap;
    }
}
