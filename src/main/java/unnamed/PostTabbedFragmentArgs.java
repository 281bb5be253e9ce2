package unnamed;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class PostTabbedFragmentArgs implements NavArgs {
    public final int id;

    public PostTabbedFragmentArgs(int id) {
        this.id = id;
    }

    public static final PostTabbedFragmentArgs fromBundle(Bundle bundle) {
        // "id" is required and has no default value.
        if (BundleUtils.hasArgument(bundle, PostTabbedFragmentArgs.class, "id")) {
            return new PostTabbedFragmentArgs(bundle.getInt("id"));
        }
        ArgumentErrors.fail("Required argument \"id\" is missing and does not have an android:defaultValue");
        // Reached only if fail returns normally.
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
        // The id itself serves as the hash, which is consistent with equals comparing only id.
        return this.id;
    }

    @Override
    public final String toString() {
        return StringHelpers.concat("PostTabbedFragmentArgs(id=", this.id, ")");
    }
}
