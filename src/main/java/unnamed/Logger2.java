package unnamed;

import androidx.work.Logger;

import kotlinx.serialization.UnknownFieldException;

/**
 * Failure helpers of the generated code: navArgs()/intent-args checks ("Fragment X has null
 * arguments"), serializers meeting an unknown field index, and plain state/argument failures.
 * Every method except makeLogTag throws.
 */
public final class Logger2 {
    private Logger2() {
    }

    /** Throws IllegalStateException(prefix + value + suffix), e.g. "Fragment " + f + " has null arguments". */
    public static void fail(Object value, String suffix, String prefix) {
        throw new IllegalStateException(prefix + value + suffix);
    }

    public static void warn(Object value, String suffix, String prefix) {
        throw new IllegalStateException(prefix + value + suffix);
    }

    public static void throwIllegalState(Object value, String suffix, String prefix) {
        throw new IllegalStateException(prefix + value + suffix);
    }

    public static void logWithPrefix(Object value, String suffix, String prefix) {
        throw new IllegalStateException(prefix + value + suffix);
    }

    /** Throws IllegalStateException(first + second + third + fourth). */
    public static void logParts(String first, Object second, String third, Object fourth) {
        throw new IllegalStateException(first + second + third + fourth);
    }

    public static void warn(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalArgumentWithObject(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void report(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }

    public static void throwUnknownField(int index) {
        throw new UnknownFieldException(index);
    }

    public static void reportUnknownField(int index) {
        throw new UnknownFieldException(index);
    }

    public static void throwUnknownIndex(int index) {
        throw new UnknownFieldException(index);
    }

    public static void unknownIndex(int index) {
        throw new UnknownFieldException(index);
    }

    /** WorkManager's log tag for a class name. */
    public static String makeLogTag(String name) {
        return Logger.tagWithPrefix(name);
    }
}
