/*
 * Supplies one of two values from a community info fragment, picked by the selector fixed at
 * construction: selector 0 yields the fragment's arguments Bundle, any other selector yields the
 * fragment itself.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.quarerix.summit.lemmy.communityInfo.CommunityInfoFragment;

public final class CommunityInfoArgumentsSupplier implements ValueSupplier {
    /**
     * Only 0 is special-cased; for example 1 or -5 both return the fragment.
     */
    public final int selector;
    public final CommunityInfoFragment fragment;
    public CommunityInfoArgumentsSupplier(CommunityInfoFragment communityInfoFragment, int i) {
        this.selector = i;
        this.fragment = communityInfoFragment;
    }
    @Override
    public final Object get() {
        int i = this.selector;
        Fragment fragment = this.fragment;
        switch (i) {
            case 0:
                // Read on each get call, so arguments set after construction are seen.
                Bundle bundle = fragment.getArguments();
                // A null Bundle is reported through Errors.illegalState, and null is returned if
                // that call comes back.
                if (bundle == null) {
                    Errors.illegalState("Fragment " + fragment + " has null arguments");
                    bundle = null;
                }
                return bundle;
            default:
                return fragment;
        }
    }
}
