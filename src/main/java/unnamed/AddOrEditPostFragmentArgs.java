/*
 * Supplies, on each call to invoke, either the argument Bundle of an AddOrEditPostFragment or the
 * fragment itself, chosen by a byte tag given at construction.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.quarerix.summit.lemmy.createOrEditPost.AddOrEditPostFragment;

import kotlin.jvm.functions.Function0;

public final class AddOrEditPostFragmentArgs implements Function0 {
    public final byte id;
    public final AddOrEditPostFragment fragment;

    public AddOrEditPostFragmentArgs(AddOrEditPostFragment fragment, byte b) {
        this.id = b;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        byte b = this.id;
        Fragment fragment = this.fragment;
        // Tag 0 returns the Bundle; every other tag value returns the fragment.
        switch (b) {
            case 0:
                Bundle bundle = fragment.getArguments();
                // A null Bundle fails with the fragment named in the message.
                if (bundle == null) {
                    Errors.illegalState("Fragment " + fragment + " has null arguments");
                }
                return bundle;
            default:
                return fragment;
        }
    }
}
