/*
 * Carries the image info dialog's one argument, uri, into and out of a navigation Bundle;
 * fromBundle and toBundle use the same "uri" key, so a Bundle made by toBundle reads back to an
 * equal uri.
 */
package unnamed;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/** Arguments of the image info dialog: the link of the image ("uri"), required and non-null. */
public final class ImageInfoArgs implements NavArgs {
    public final String uri;

    public ImageInfoArgs(String uri) {
        // Dereferences uri so that a null one fails here with a NullPointerException rather than
        // later.
        uri.getClass();
        this.uri = uri;
    }

    public static ImageInfoArgs fromBundle(Bundle bundle) {
        if (FieldKeys.hasArgument(bundle, ImageInfoArgs.class, "uri")) {
            String uri = bundle.getString("uri");
            if (uri != null) {
                return new ImageInfoArgs(uri);
            }
            Errors.illegalArgument("Argument \"uri\" is marked as non-null but was passed a null value.");
            return null;
        }
        Errors.illegalArgument("Required argument \"uri\" is missing and does not have an android:defaultValue");
        return null;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("uri", this.uri);
        return bundle;
    }
}
