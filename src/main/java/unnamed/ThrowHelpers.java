/*
 * Groups small callbacks with throw helpers. The instance methods implement several listener and
 * mapping interfaces, with classId choosing the branch in onScroll and apply: accept shuts down an
 * ExecutorService, onDisposed releases a Releasable, and createDelegate builds a
 * DefaultAdapterDelegate. Each static void helper builds a message, usually a prefix followed by
 * values, and then throws. None of them returns normally, so callers can use each as a one-line
 * failure exit.
 */
package unnamed;

import android.app.ApplicationExitInfo;

import com.google.common.collect.ImmutableList;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.ExecutorService;

import kotlin.KotlinNothingValueException;
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError;

public final class ThrowHelpers implements FrameIdFilter, ValueMapper, ScrollListener, DelegateFactory, DisposeListener, io.sentry.m5 {
    /**
     * Chooses the branch in onScroll and apply and has no effect on the other instance methods.
     */
    public final int classId;

    @Override
    public void accept(Object obj) {
        ((ExecutorService) obj).shutdown();
    }

    @Override
    public boolean onScroll(int version, int id0, int id1, int id2, int id3) {
        boolean accepted = false;
        switch (this.classId) {
            case 9:
                // classId 9 rejects every frame.
                return false;
            default:
                // Accepts every frame id except PIC (version 2) and APIC
                if (version != 2 ? id0 != 65 || id1 != 80 || id2 != 73 || id3 != 67 : id0 != 80 || id1 != 73 || id2 != 67) {
                    accepted = true;
                }
                return accepted;
        }
    }

    @Override
    public final AdapterDelegate createDelegate(DelegatingAdapter delegatingAdapter) {
        return new DefaultAdapterDelegate(delegatingAdapter);
    }

    @Override
    public void onDisposed(Object obj) {
        ((Releasable) obj).release();
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.classId) {
            case 4:
                KeyValuePair pair = (KeyValuePair) obj;
                // Key a with value 1 gives "a: 1".
                return pair.key + ": " + pair.value;
            default:
                ItemSource source = (ItemSource) obj;
                // prepare() is called before source.state.items is read.
                source.prepare();
                return ImmutableList.m(com.google.common.collect.u.b(source.state.items, new ItemMapper(20)));
        }
    }

    public static ApplicationExitInfo castExitInfo(Object obj) {
        // Unchecked cast: any argument that is not an ApplicationExitInfo throws
        // ClassCastException, while null passes through.
        return (ApplicationExitInfo) obj;
    }

    public static void throwNothing() {
        throw new KotlinNothingValueException();
    }

    public static void throwPositionOutOfBounds(int position, int limit) {
        throw new IndexOutOfBoundsException("position=" + position + ", limit=" + limit);
    }

    public static void throwNoParameterAt(int index, int offset, Object name, Object type, Object owner) {
        // Index 2 with offset 1 yields a message starting "No parameter with index 2+1 (name=".
        throw new IllegalStateException(("No parameter with index " + index + "+" + offset + " (name=" + name + " type=" + type + ") in " + owner).toString());
    }

    public static void throwIndexOutOfBounds(int index, StringBuilder sb) {
        // Appends to the caller's builder, so that builder is modified even though the method
        // throws.
        sb.append(index);
        throw new IndexOutOfBoundsException(sb.toString());
    }

    public static void throwAssertion(Object first, Object second, String prefix) {
        throw new AssertionError(new StringBuilder(prefix).append(first).append(second).toString());
    }

    public static void throwRuntime(Object value, String prefix) {
        throw new RuntimeException(new StringBuilder(prefix).append(value).toString());
    }

    public static void throwIo(String message) {
        // IOException is a checked exception, but sneakyThrow lets it be thrown without a throws
        // clause.
        throw sneakyThrow(new IOException(message));
    }

    public static void throwIllegalState(String prefix, Object first, Object second, Object third, Object fourth) {
        throw new IllegalStateException(new StringBuilder(prefix).append(first).append(second).append(third).append(fourth).toString().toString());
    }

    public static void throwIllegalArgumentPair(StringBuilder sb, Object first, Object second) {
        // A builder holding "a", with first "b" and second "c", yields the message "a/b c".
        sb.append('/');
        sb.append(first);
        sb.append(' ');
        sb.append(second);
        throw new IllegalArgumentException(sb.toString().toString());
    }

    public static void wrapAndThrow(Throwable cause) {
        throw new RuntimeException(cause);
    }

    public static void throwFileNotFound(Object value, String prefix) {
        // Same undeclared checked-exception pattern as throwIo, with the value appended to the
        // prefix.
        throw sneakyThrow(new FileNotFoundException(new StringBuilder(prefix).append(value).toString()));
    }

    public static void throwUnsupported(String message) {
        throw new UnsupportedOperationException(message);
    }

    public static void throwIllegalArgument(Object value, String prefix) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(value).toString());
    }

    public static void throwIllegalStateWith(Object value, String prefix) {
        throw new IllegalStateException(new StringBuilder(prefix).append(value).toString());
    }

    public static void throwReflectionInternal(Object value, String prefix) {
        throw new KotlinReflectionInternalError(new StringBuilder(prefix).append(value).toString());
    }

    public static void throwReflectionInternalMessage(Object value, String prefix) {
        throw new KotlinReflectionInternalError(new StringBuilder(prefix).append(value).toString());
    }

    public static void throwAssertionMessage(Object value, String prefix) {
        throw new AssertionError(new StringBuilder(prefix).append(value).toString());
    }

    public ThrowHelpers(int classId) {
        this.classId = classId;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
