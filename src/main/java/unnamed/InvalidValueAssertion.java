/*
 * A value check with two kinds. Kind 1, built from a value, mode and Origin, applies a predicate
 * in check: a pass returns itself, and a failure returns a kind 0 instance carrying the message.
 * Kind 0 builds a WindowStrictModeException up front and then ignores further checks. get returns
 * the value for kind 1; for kind 0 it throws, logs or stays quiet according to the
 * VerificationMode.
 */
package unnamed;

import androidx.window.core.VerificationMode;
import androidx.window.core.WindowStrictModeException;

public final class InvalidValueAssertion extends LinkOpener {

    /**
     * The value under test; get returns it for kind 1.
     */
    public final Object value;

    public final VerificationMode mode;
    /**
     * Kind 0 stores the built WindowStrictModeException here, and kind 1 stores the Origin it was
     * given.
     */
    public final Object payload;

    public final int kind;

    public InvalidValueAssertion(Object obj, String str, Origin origin, VerificationMode verificationMode) {
        this.kind = 0;
        obj.getClass();
        verificationMode.getClass();
        this.value = obj;
        this.mode = verificationMode;
        Throwable windowStrictModeException = new WindowStrictModeException(str + " value: " + obj);
        StackTraceElement[] stackTrace = windowStrictModeException.getStackTrace();
        stackTrace.getClass();
        // The message reads e.g. "must be positive value: -1", and the stack trace is shortened by
        // two frames through Arrays2.drop. The exception is only thrown later, by get under
        // STRICT.
        windowStrictModeException.setStackTrace((StackTraceElement[]) Arrays2.drop(2, stackTrace).toArray(new StackTraceElement[0]));
        this.payload = windowStrictModeException;
    }

    @Override
    public final Object get() {
        int i = this.kind;
        Object obj = this.value;
        switch (i) {
            case 0:
                VerificationMode verificationMode = this.mode;
                // STRICT throws the stored exception, LOG computes the value's string and discards
                // it, and QUIET does nothing; each path that does not throw returns null.
                switch (verificationMode) {
                    case STRICT:
                        throw (WindowStrictModeException) this.payload;
                    case LOG:
                        obj.getClass();
                        obj.toString();
                        break;
                    case QUIET:
                        return null;
                    default:
                        ValueConverter.throwNoWhenBranchMatched();
                        break;
                }
                return null;
            default:
                return obj;
        }
    }

    @Override
    public final LinkOpener check(String message, Transform predicate) {
        switch (this.kind) {
            case 0:
                // A failed check keeps the first failure's message and ignores any later check.
                return this;
            default:
                Object value = this.value;
                // The predicate must return a Boolean; false yields a kind 0 instance with the
                // same value and mode.
                return ((Boolean) predicate.apply2(value)) ?
                        this : new InvalidValueAssertion(value, message, (Origin) this.payload, this.mode);
        }
    }

    public InvalidValueAssertion(Object value, VerificationMode mode, Origin origin) {
        this.kind = 1;
        value.getClass();

        mode.getClass();
        this.value = value;
        this.mode = mode;
        this.payload = origin;
    }
}
