/*
 * Lookup table from Modality ordinals to case numbers 1 to 4, used for switching on that enum.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.Modality;

public abstract class ModalityOrdinalMap {
    public static final int[] $SwitchMap$kotlin$reflect$jvm$internal$impl$descriptors$Modality;

    static {
        // The table is sized by values(), so every ordinal indexes it. If a constant is missing at
        // run time, the NoSuchFieldError is swallowed and that slot stays 0, which matches no
        // case.
        int[] ordinals = new int[Modality.values().length];
        try {
            ordinals[Modality.FINAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Modality.OPEN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Modality.ABSTRACT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Modality.SEALED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$kotlin$reflect$jvm$internal$impl$descriptors$Modality = ordinals;
    }
}
