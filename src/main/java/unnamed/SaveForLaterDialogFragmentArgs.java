/*
 * Carries the one required navigation argument, the image URL, to and from a Bundle under the key
 * "url", so that toBundle followed by fromBundle gives back the same URL.
 */
package unnamed;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/** Arguments of SaveForLaterDialogFragment: the URL of the image to keep. */
public final class SaveForLaterDialogFragmentArgs implements NavArgs {
    public final String url;

    public SaveForLaterDialogFragmentArgs(String url) {
        // Calling getClass on a null url throws NullPointerException, so an instance never holds a
        // null URL.
        url.getClass();
        this.url = url;
    }

    public static SaveForLaterDialogFragmentArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(SaveForLaterDialogFragmentArgs.class.getClassLoader());
        String url = bundle.getString("url");
        if (url == null) {
            throw new IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue");
        }
        return new SaveForLaterDialogFragmentArgs(url);
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        return bundle;
    }
}
