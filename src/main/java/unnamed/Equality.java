package unnamed;

import androidx.media3.common.util.Log;

import com.google.common.math.IntMath;

import java.math.RoundingMode;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

/**
 * Small static helpers shared across the code: equality tests, Kotlin's uninitialized-property
 * failure, launching a coroutine with the defaults Kotlin fills in, logging and a few numeric and
 * collection helpers. Each one hands the work to the library function that does it.
 */
public final class Equality {
    /** The shared empty serializer array of kotlinx-serialization's generated serializers. */
    public static final KSerializer<?>[] EMPTY_SERIALIZERS = PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;

    private Equality() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean equal(Object first, Object second) {
        return Objects.equals(first, second);
    }

    /** Identity, not equals. */
    public static boolean isSame(Object first, Object second) {
        return first == second;
    }

    public static int compare(long first, long second) {
        return Long.compare(first, second);
    }

    public static int divideCeiling(int dividend, int divisor) {
        return IntMath.divide(dividend, divisor, RoundingMode.CEILING);
    }

    /** Throws UninitializedPropertyAccessException for a lateinit property read before it was set. */
    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void throwUninitializedProperty(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /**
     * Kotlin's launch with default arguments: bit 1 of mask means no context was given (the empty
     * context is used), bit 2 means no start was given (CoroutineStart.DEFAULT).
     */
    public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start,
            Function2 block, int mask) {
        if ((mask & 1) != 0 || context == null) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        if ((mask & 2) != 0 || start == null) {
            start = CoroutineStart.DEFAULT;
        }
        return BuildersKt.launch(scope, context, start, block);
    }

    public static <T> T currentValue(StateFlow<T> flow) {
        return flow.getValue();
    }

    public static <T> Set<T> newSet() {
        return new HashSet<>();
    }

    public static <T> List<T> asReadOnly(List<T> list) {
        return Collections.unmodifiableList(list);
    }

    public static void logError(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    public static void reportError(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    public static void logWarning(String tag, String message) {
        Log.w(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    /** A MediaCodec call failed; the caller turns the exception into its own error afterwards. */
    public static void handleException(RuntimeException exception) {
        Log.d("DefaultCodec", "MediaCodec error", exception);
    }
}
