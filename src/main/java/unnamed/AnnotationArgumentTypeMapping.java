/*
 * Builds, once at class load, a table from the ordinal of each annotation argument value type to a
 * fixed case number from 1 to 13, so switch statements can branch on these numbers instead of on
 * ordinals. Slots for constants not listed keep 0.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;

public abstract class AnnotationArgumentTypeMapping {
    public static final int[] $SwitchMap$kotlin$reflect$jvm$internal$impl$metadata$ProtoBuf$Annotation$Argument$Value$Type;

    static {
        // The array is sized by the enum's runtime constant count, so every ordinal indexes it.
        int[] is = new int[ProtoBuf.Annotation.Argument.Value.Type.values().length];
        // Each assignment sits in its own try block: if a constant is absent from the enum at
        // runtime, NoSuchFieldError is swallowed, its number is skipped and the remaining entries
        // are still filled.
        try {
            is[ProtoBuf.Annotation.Argument.Value.Type.BYTE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[ProtoBuf.Annotation.Argument.Value.Type.CHAR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[ProtoBuf.Annotation.Argument.Value.Type.SHORT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[ProtoBuf.Annotation.Argument.Value.Type.INT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[ProtoBuf.Annotation.Argument.Value.Type.LONG.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[ProtoBuf.Annotation.Argument.Value.Type.FLOAT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[ProtoBuf.Annotation.Argument.Value.Type.DOUBLE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is[ProtoBuf.Annotation.Argument.Value.Type.BOOLEAN.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            is[ProtoBuf.Annotation.Argument.Value.Type.STRING.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            is[ProtoBuf.Annotation.Argument.Value.Type.CLASS.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            is[ProtoBuf.Annotation.Argument.Value.Type.ENUM.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            is[ProtoBuf.Annotation.Argument.Value.Type.ANNOTATION.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            is[ProtoBuf.Annotation.Argument.Value.Type.ARRAY.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        // Assigned after every entry is filled, so readers see the complete table.
        $SwitchMap$kotlin$reflect$jvm$internal$impl$metadata$ProtoBuf$Annotation$Argument$Value$Type = is;
    }
}
