/*
 * Navigation arguments that carry one required int id, read from a Bundle and compared by that id
 * alone.
 */
package unnamed;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class PostTabbedFragmentArgs implements NavArgs {
    public final int id;

    public PostTabbedFragmentArgs(int id) {
        this.id = id;
    }

    public static final PostTabbedFragmentArgs fromBundle(Bundle bundle) {
        // The class loader is set before any read so the bundle's contents can be unparceled.
        bundle.setClassLoader(PostTabbedFragmentArgs.class.getClassLoader());
        // containsKey is checked first because Bundle.getInt returns 0 for a missing key, which
        // could not be told apart from an id of 0.
        if (bundle.containsKey("id")) {
            return new PostTabbedFragmentArgs(bundle.getInt("id"));
        }
        Errors.illegalArgument("Required argument \"id\" is missing and does not have an android:defaultValue");
        // Reached only if illegalArgument returns normally.
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof PostTabbedFragmentArgs) && this.id == ((PostTabbedFragmentArgs) obj).id;
    }

    @Override
    public final int hashCode() {
        return this.id;
    }

    @Override
    public final String toString() {
        return "PostTabbedFragmentArgs(id=" + this.id + ")";
    }
}
