/*
 * Holds three required string arguments for an error dialog, which fromBundle reads from a
 * navigation Bundle, and gives them value semantics through equals, hashCode and toString.
 * fromBundle checks the keys in the order message, errorMessage, errorType and stops at the first
 * one that is missing or null.
 */
package unnamed;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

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
        // The class loader is set once, before message is probed; all three use plain
        // containsKey.
        bundle.setClassLoader(ErrorDialogFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("message")) {
            message = bundle.getString("message");
            if (message == null) {
                // Errors.illegalArgument always throws IllegalArgumentException, so this return null
                // and the matching ones below are never reached.
                Errors.illegalArgument("Argument \"message\" is marked as non-null but was passed a null value.");
                return null;
            }
        } else {
            Errors.illegalArgument("Required argument \"message\" is missing and does not have an android:defaultValue");
            return null;
        }
        if (bundle.containsKey("errorMessage")) {
            errorMessage = bundle.getString("errorMessage");
            if (errorMessage == null) {
                Errors.illegalArgument("Argument \"errorMessage\" is marked as non-null but was passed a null value.");
                return null;
            }
        } else {
            Errors.illegalArgument("Required argument \"errorMessage\" is missing and does not have an android:defaultValue");
            return null;
        }
        if (bundle.containsKey("errorType")) {
            errorType = bundle.getString("errorType");
            if (errorType == null) {
                Errors.illegalArgument("Argument \"errorType\" is marked as non-null but was passed a null value.");
                return null;
            }
        } else {
            Errors.illegalArgument("Required argument \"errorType\" is missing and does not have an android:defaultValue");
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
        // message is compared through Intrinsics.areEqual, but errorMessage and errorType call
        // equals on this object's fields, which therefore must be non-null.
        return Intrinsics.areEqual(this.message, errorDialogFragmentArgs.message) && this.errorMessage.equals(errorDialogFragmentArgs.errorMessage) && this.errorType.equals(errorDialogFragmentArgs.errorType);
    }

    @Override
    public final int hashCode() {
        // Dereferences all three directly, so they must be non-null. The result is the usual
        // 31-based combination of message, errorMessage and errorType.
        return (this.message.hashCode() * 31 + this.errorMessage.hashCode()) * 31 + this.errorType.hashCode();
    }

    @Override
    public final String toString() {
        return "ErrorDialogFragmentArgs(message=" + this.message + ", errorMessage=" + this.errorMessage + ", errorType=" + this.errorType + ")";
    }
}
