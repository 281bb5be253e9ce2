/*
 * Holds three required string arguments for an error dialog, which fromBundle reads from a
 * navigation Bundle, and gives them value semantics through equals, hashCode and toString.
 * fromBundle checks the keys in the order message, errorMessage, errorType and stops at the first
 * one that is missing or null.
 */
package unnamed;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class ErrorDialogFragmentArgs implements NavArgs {
    public final String errorMessage;
    public final String errorType;
    public final String message;

    public ErrorDialogFragmentArgs(String message, String errorMessage, String errorType) {
        this.message = message;
        this.errorMessage = errorMessage;
        this.errorType = errorType;
    }

    public static final ErrorDialogFragmentArgs fromBundle(Bundle bundle) {
        String message;
        String errorMessage;
        String errorType;
        // message is probed through BundleUtils.containsArgument, while the other two use plain
        // containsKey.
        if (BundleUtils.containsArgument(bundle, ErrorDialogFragmentArgs.class, "message")) {
            message = bundle.getString("message");
            if (message == null) {
                // throwIllegalArgument always throws IllegalArgumentException, so this return null
                // and the matching ones below are never reached.
                Coroutines.throwIllegalArgument("Argument \"message\" is marked as non-null but was passed a null value.");
                return null;
            }
        } else {
            Coroutines.throwIllegalArgument("Required argument \"message\" is missing and does not have an android:defaultValue");
            return null;
        }
        if (bundle.containsKey("errorMessage")) {
            errorMessage = bundle.getString("errorMessage");
            if (errorMessage == null) {
                Coroutines.throwIllegalArgument("Argument \"errorMessage\" is marked as non-null but was passed a null value.");
                return null;
            }
        } else {
            Coroutines.throwIllegalArgument("Required argument \"errorMessage\" is missing and does not have an android:defaultValue");
            return null;
        }
        if (bundle.containsKey("errorType")) {
            errorType = bundle.getString("errorType");
            if (errorType == null) {
                Coroutines.throwIllegalArgument("Argument \"errorType\" is marked as non-null but was passed a null value.");
                return null;
            }
        } else {
            Coroutines.throwIllegalArgument("Required argument \"errorType\" is missing and does not have an android:defaultValue");
            return null;
        }
        // Reached only with all three strings non-null; the constructor itself checks nothing, so
        // instances built directly may hold nulls.
        return new ErrorDialogFragmentArgs(message, errorMessage, errorType);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorDialogFragmentArgs)) {
            return false;
        }
        ErrorDialogFragmentArgs errorDialogFragmentArgs = (ErrorDialogFragmentArgs) obj;
        // message is compared through ArrayUtils.areEqual, but errorMessage and errorType call
        // equals on this object's fields, which therefore must be non-null.
        return Equality.areEqual(this.message, errorDialogFragmentArgs.message) && this.errorMessage.equals(errorDialogFragmentArgs.errorMessage) && this.errorType.equals(errorDialogFragmentArgs.errorType);
    }

    @Override
    public final int hashCode() {
        // Dereferences message and errorType directly, so both must be non-null. The result is
        // errorType's hash added to what combineHash returns for errorMessage and message's hash
        // times 31.
        return HashUtils.combineHash(this.errorMessage, this.message.hashCode() * 31, 31) + this.errorType.hashCode();
    }

    @Override
    public final String toString() {
        return "ErrorDialogFragmentArgs(message=" + this.message + ", errorMessage=" + this.errorMessage + ", errorType=" + this.errorType + ")";
    }
}
