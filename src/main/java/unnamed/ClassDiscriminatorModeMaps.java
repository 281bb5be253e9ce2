/*
 * Maps each ClassDiscriminatorMode constant's ordinal to a fixed case number from 1 to 3, for
 * switch statements over that enum.
 */
package unnamed;

import kotlinx.serialization.json.ClassDiscriminatorMode;

public abstract class ClassDiscriminatorModeMaps {
    public static final int[] $SwitchMap$kotlinx$serialization$json$ClassDiscriminatorMode;

    static {
        // Each store has its own try block. A constant missing at run time then leaves its slot at
        // 0 instead of failing class initialization.
        int[] modes = new int[ClassDiscriminatorMode.values().length];
        try {
            modes[ClassDiscriminatorMode.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            modes[ClassDiscriminatorMode.POLYMORPHIC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            modes[ClassDiscriminatorMode.ALL_JSON_OBJECTS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$kotlinx$serialization$json$ClassDiscriminatorMode = modes;
    }
}
