package unnamed;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/**
 * Arguments of ChooseSavedImageDialogFragment: tag names what the chosen image is for (for
 * example "for_link"); it comes back with the result so the caller can tell its requests apart.
 */
public final class ChooseSavedImageDialogArgs implements NavArgs {
    public final String tag;

    public ChooseSavedImageDialogArgs(String tag) {
        this.tag = tag;
    }

    public static ChooseSavedImageDialogArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(ChooseSavedImageDialogArgs.class.getClassLoader());
        return new ChooseSavedImageDialogArgs(bundle.containsKey("tag") ? bundle.getString("tag") : null);
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        return bundle;
    }
}
