package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.text.CharsKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

/**
 * Static helpers: the nullable form of a serializer, Kotlin's radix check and a read-only copy of
 * a map.
 */
public final class Drawable2 {
    private Drawable2() {
    }

    public static <T> KSerializer<T> nullable(KSerializer<T> serializer) {
        return BuiltinSerializersKt.getNullable(serializer);
    }

    /** Returns the radix, or throws IllegalArgumentException when it is outside 2..36. */
    public static int checkRadix(int radix) {
        return CharsKt.checkRadix(radix);
    }

    /** A read-only copy: later changes to the source map are not seen. */
    public static <K, V> Map<K, V> toImmutableMap(Map<K, V> map) {
        return Collections.unmodifiableMap(new LinkedHashMap<>(map));
    }
}
