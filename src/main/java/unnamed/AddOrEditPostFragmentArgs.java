/*
 * Supplies, on each call to f, either the argument Bundle of an AddOrEditPostFragment or the
 * fragment itself, chosen by a byte tag given at construction.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.quarerix.summit.lemmy.createOrEditPost.AddOrEditPostFragment;

public final class AddOrEditPostFragmentArgs implements y62 {
    public final byte id;
    public final AddOrEditPostFragment fragment;

    public AddOrEditPostFragmentArgs(AddOrEditPostFragment fragment, byte b) {
        this.id = b;
        this.fragment = fragment;
    }

    @Override
    public final Object f() {
        byte b = this.id;
        Fragment fragment = this.fragment;
        // Tag 0 returns the Bundle; every other tag value returns the fragment.
        switch (b) {
            case 0:
                Bundle bundle = fragment.getArguments();
                // A null Bundle is passed with the fragment to oq3.t, then returned.
                if (bundle == null) {
                    oq3.t(fragment, " has null arguments", "Fragment ");
                }
                return bundle;
            default:
                return fragment;
        }
    }
}
