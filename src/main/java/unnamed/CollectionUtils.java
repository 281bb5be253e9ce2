package unnamed;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.TypeIntrinsics;

/**
 * Static collection helpers in the form the Kotlin compiler calls them from Java, each one handing
 * the work to Kotlin's own collection functions.
 */
public final class CollectionUtils {
    /** Marks a removed slot in the sparse maps; compared by identity only. */
    public static final Object DELETED = new Object();

    private CollectionUtils() {
    }

    public static <T> List<T> listOf(T element) {
        return CollectionsKt.listOf(element);
    }

    public static <T> List<T> listOf(T[] elements) {
        return ArraysKt.asList(elements);
    }

    public static <T> List<T> listFrom(T element) {
        return CollectionsKt.listOf(element);
    }

    public static <T> boolean addAll(Collection<? super T> target, Iterable<? extends T> elements) {
        return CollectionsKt.addAll(target, elements);
    }

    public static <T> List<T> toList(Iterable<? extends T> elements) {
        return CollectionsKt.toList(elements);
    }

    public static <T> T first(List<? extends T> list) {
        return CollectionsKt.first(list);
    }

    public static <T> T single(Iterable<? extends T> elements) {
        return CollectionsKt.single(elements);
    }

    /** The last element, or null for an empty list. */
    public static <T> T elementOrNull(List<? extends T> list) {
        return CollectionsKt.lastOrNull(list);
    }

    public static <T> List<T> sortedWith(Iterable<? extends T> elements, Comparator<? super T> comparator) {
        return CollectionsKt.sortedWith(elements, comparator);
    }

    public static <T> List<T> concat(Collection<? extends T> first, Iterable<? extends T> second) {
        return CollectionsKt.plus(first, second);
    }

    public static int collectionSizeOrDefault(Iterable<?> elements, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(elements, defaultSize);
    }

    public static int sizeOrDefault(Iterable<?> elements, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(elements, defaultSize);
    }

    /**
     * joinToString with Kotlin's defaults: a null prefix or postfix is empty, no limit, "..." as
     * truncation, and a null transform uses toString.
     */
    public static String joinToString(Iterable<?> elements, CharSequence separator, CharSequence prefix,
            CharSequence postfix, Function1 transform, int mask) {
        return CollectionsKt.joinToString(elements, separator == null ? ", " : separator,
                prefix == null ? "" : prefix, postfix == null ? "" : postfix, -1, "...", transform);
    }

    public static <A extends Appendable> A joinTo(Iterable<?> elements, A buffer, CharSequence separator,
            CharSequence prefix, CharSequence postfix, Function1 transform, int mask) {
        return (A) CollectionsKt.joinTo(elements, buffer, separator == null ? ", " : separator,
                prefix == null ? "" : prefix, postfix == null ? "" : postfix, -1, "...", transform);
    }

    public static <T> Set<T> asMutableSet(Object set) {
        return TypeIntrinsics.asMutableSet(set);
    }

    public static <T> Continuation<T> wrapContinuation(Continuation<T> continuation) {
        return IntrinsicsKt.intercepted(continuation);
    }
    public static <T> java.util.ArrayList<T> arrayListOf(T[] elements) {
        return CollectionsKt.arrayListOf(elements);
    }

    public static <T> T firstOrNull(List<? extends T> list) {
        return CollectionsKt.firstOrNull(list);
    }

    public static <T> T lastOrNull(List<? extends T> list) {
        return CollectionsKt.lastOrNull(list);
    }

    public static <T> T singleOrNull(List<? extends T> list) {
        return CollectionsKt.singleOrNull(list);
    }

    /** The element at index, or null when the index is outside the list. */
    public static <T> T getOrNull(int index, List<? extends T> list) {
        return CollectionsKt.getOrNull(list, index);
    }

    public static <T> Set<T> toSet(Iterable<? extends T> elements) {
        return CollectionsKt.toSet(elements);
    }

    /** A copy of the set, so the caller can iterate while the source changes. */
    public static <T> Set<T> toSnapshot(Set<? extends T> set) {
        return CollectionsKt.toSet(set);
    }

    public static <T> List<T> toMutableList(Collection<? extends T> elements) {
        return CollectionsKt.toMutableList(elements);
    }

    public static int[] toIntArray(Collection<Integer> elements) {
        return CollectionsKt.toIntArray(elements);
    }

    public static <T> List<T> plus(Collection<? extends T> first, Iterable<? extends T> second) {
        return CollectionsKt.plus(first, second);
    }

    public static <T> List<T> reversed(Iterable<? extends T> elements) {
        return CollectionsKt.reversed(elements);
    }

    /** Kotlin's zip builds an ArrayList, and callers keep it as one. */
    public static <T, R> java.util.ArrayList<kotlin.Pair<T, R>> zip(Iterable<? extends T> first, Iterable<? extends R> second) {
        return (java.util.ArrayList) CollectionsKt.<T, R>zip(first, second);
    }

    public static <T> kotlin.sequences.Sequence<T> asSequence(Iterable<? extends T> elements) {
        return CollectionsKt.asSequence(elements);
    }
}
