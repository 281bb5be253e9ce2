/*
 * Navigation arguments holding one required file Uri. toBundle stores it under "fileUri", and
 * fromBundle reads it back, throwing IllegalArgumentException when the key is missing or its value
 * is null.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import java.io.Serializable;

public final class ReceiveFileArgs implements NavArgs {
    public final Uri fileUri;

    public ReceiveFileArgs(Uri fileUri) {
        this.fileUri = fileUri;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if ((o instanceof ReceiveFileArgs)) {
            ReceiveFileArgs receiveFileDialogFragmentArgs = (ReceiveFileArgs) o;
            if (this.fileUri.equals(receiveFileDialogFragmentArgs.fileUri)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashing only the Uri matches equals, which compares only the Uri.
        return this.fileUri.hashCode();
    }

    @Override
    public final String toString() {
        return "ReceiveFileDialogFragmentArgs(fileUri=" + this.fileUri + ")";
    }

    /** The arguments as a bundle, under the key fromBundle reads. */
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("fileUri", this.fileUri);
        return bundle;
    }

    public static final ReceiveFileArgs fromBundle(Bundle bundle) {
        Uri uri;
        // Unlike MultiCommunityEditorArgs, this method throws directly instead of calling a helper
        // and returning null.
        if (!FieldKeys.containsKey(bundle, ReceiveFileArgs.class, "fileUri")) {
            throw new IllegalArgumentException("Required argument \"fileUri\" is missing and does not have an android:defaultValue");
        }
        // android.net.Uri implements Parcelable, so this branch does not throw.
        if (!Parcelable.class.isAssignableFrom(Uri.class) && !Serializable.class.isAssignableFrom(Uri.class)) {
            throw new UnsupportedOperationException(Uri.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        // The cast throws ClassCastException if the key holds something other than a Uri.
        uri = (Uri) bundle.get("fileUri");
        if (uri != null) {
            return new ReceiveFileArgs(uri);
        }
        throw new IllegalArgumentException("Argument \"fileUri\" is marked as non-null but was passed a null value.");
    }
}
