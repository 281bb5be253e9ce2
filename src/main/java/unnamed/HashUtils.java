package unnamed;

import java.lang.reflect.AccessibleObject;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Steps of generated hashCode and toString methods: each hash step adds a field's hash to the
 * running value and multiplies by the factor (31), and each text step appends its parts in order.
 */
public final class HashUtils {
    private HashUtils() {
    }

    /** (hash + value.hashCode()) * factor. */
    public static int combine(Object value, int hash, int factor) {
        return (hash + value.hashCode()) * factor;
    }

    public static int combineHash(Object value, int hash, int factor) {
        return (hash + value.hashCode()) * factor;
    }

    public static int hashString(String value, int hash, int factor) {
        return (hash + value.hashCode()) * factor;
    }

    /** (hash + Float.hashCode(value)) * factor. */
    public static int hashCombine(int hash, float value, int factor) {
        return (hash + Float.floatToIntBits(value)) * factor;
    }

    public static int hashWithFloat(int hash, float value, int factor) {
        return (hash + Float.floatToIntBits(value)) * factor;
    }

    public static String concat(String first, Object second) {
        return first + second;
    }

    public static String concat(String first, Object second, String third) {
        return first + second + third;
    }

    public static String concatThree(String first, Object second, String third) {
        return first + second + third;
    }

    public static String join(String first, int second, String third) {
        return first + second + third;
    }

    public static String formatIntField(String first, int second, String third) {
        return first + second + third;
    }

    /** Appends the three parts to builder and returns the whole text. */
    public static String appendAndBuild(StringBuilder builder, String first, Object second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }

    public static void appendIntAndBoolean(StringBuilder builder, int first, String second, boolean third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }

    /** The start of an index message, e.g. "fromIndex: 1, toIndex: 4, size: "; the caller adds the size. */
    public static String buildRangeMessage(String first, int second, String third, int fourth, String fifth) {
        return first + second + third + fourth + fifth;
    }

    /** prefix + text + suffix, e.g. 'L' + name + ';'. */
    public static String surround(char suffix, String prefix, String text) {
        return prefix + text + suffix;
    }

    /** A read-only map: the shared empty map for an empty input, else an unmodifiable copy. */
    public static <K, V> Map<K, V> orEmpty(Map<K, V> map) {
        if (map.isEmpty()) {
            return Collections.emptyMap();
        }
        return Collections.unmodifiableMap(new LinkedHashMap<>(map));
    }

    public static boolean isAccessibleObject(Object member) {
        return member instanceof AccessibleObject;
    }
}
