/*
 * Supplies, on each get, either the fragment's argument Bundle (index 0) or the fragment itself
 * (any other index).
 */
package unnamed;

import android.os.Bundle;

import com.quarerix.summit.lemmy.person.PersonTabbedFragment;

public final class FragmentArgumentsSupplier implements ValueSupplier {
    public final int index;
    public final PersonTabbedFragment fragment;

    public FragmentArgumentsSupplier(PersonTabbedFragment fragment, int n) {
        this.index = n;
        this.fragment = fragment;
    }

    @Override
    public final Object get() {
        if (this.index != 0) {
            return this.fragment;
        } else {
            Bundle bundle = this.fragment.getArguments();
            // A missing Bundle only logs a warning; null is still returned to the caller.
            if (bundle == null) {
                Logger2.warn(this.fragment, " has null arguments", "Fragment ");
                bundle = null;
            }
            return bundle;
        }
    }
}
