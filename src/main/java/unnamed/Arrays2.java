package unnamed;

import java.util.List;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.SetsKt;

/**
 * Array helpers in the argument order the callers use, each handed to Kotlin's array functions.
 */
public final class Arrays2 {
    private Arrays2() {
    }

    public static <T> List<T> toList(T[] array) {
        return ArraysKt.toList(array);
    }

    /** A list view backed by the array. */
    public static <T> List<T> asList(T[] array) {
        return ArraysKt.asList(array);
    }

    public static <T> boolean contains(T element, T[] array) {
        return ArraysKt.contains(array, element);
    }

    public static <T> int indexOf(T element, T[] array) {
        return ArraysKt.indexOf(array, element);
    }

    /** Copies source[startIndex, endIndex) into destination starting at destinationOffset. */
    public static <T> T[] copyInto(int destinationOffset, int startIndex, int endIndex, T[] source, T[] destination) {
        return ArraysKt.copyInto(source, destination, destinationOffset, startIndex, endIndex);
    }

    public static byte[] copyOfRange(byte[] array, int fromIndex, int toIndex) {
        return ArraysKt.copyOfRange(array, fromIndex, toIndex);
    }

    /** All elements but the first count. */
    public static <T> List<T> drop(int count, T[] array) {
        return ArraysKt.drop(array, count);
    }

    public static <T> void fill(T[] array, T element, int fromIndex, int toIndex) {
        ArraysKt.fill(array, element, fromIndex, toIndex);
    }

    public static <T> Set<T> setOf(T[] elements) {
        return SetsKt.setOf(elements);
    }

    public static <T, R> List<Pair<T, R>> zip(T[] first, R[] second) {
        return ArraysKt.zip(first, second);
    }
}
