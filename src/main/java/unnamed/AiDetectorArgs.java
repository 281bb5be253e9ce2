package unnamed;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/**
 * Arguments of the provenance check dialog: "id", the image's link, which also keys the check's
 * cached answer. Required and non-null.
 */
public final class AiDetectorArgs implements NavArgs {
    public final String id;

    public AiDetectorArgs(String id) {
        id.getClass();
        this.id = id;
    }

    public static AiDetectorArgs fromBundle(Bundle bundle) {
        if (FieldKeys.hasArgument(bundle, AiDetectorArgs.class, "id")) {
            String id = bundle.getString("id");
            if (id != null) {
                return new AiDetectorArgs(id);
            }
            Errors.illegalArgument("Argument \"id\" is marked as non-null but was passed a null value.");
            return null;
        }
        Errors.illegalArgument("Required argument \"id\" is missing and does not have an android:defaultValue");
        return null;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("id", this.id);
        return bundle;
    }
}
