/*
 * On each get, returns the ban-user dialog fragment's arguments Bundle for kind 0, or the fragment
 * itself for any other kind.
 */
package unnamed;

import android.os.Bundle;

import com.quarerix.summit.lemmy.mod.BanUserDialogFragment;

public final class FragmentArgumentProvider2 implements ValueSupplier {
    public final int kind;
    public final BanUserDialogFragment fragment;

    public FragmentArgumentProvider2(BanUserDialogFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final Object get() {
        int i = this.kind;
        androidx.fragment.app.Fragment pVar = this.fragment;
        switch (i) {
            case 0:
                {
                    Bundle bundle = pVar.getArguments();
                    // A null Bundle is reported through Errors.illegalState with the fragment's
                    // string form, and null is returned if that call comes back.
                    if (bundle == null) {
                        Errors.illegalState("Fragment " + pVar + " has null arguments");
                        bundle = null;
                    }
                    return bundle;
                }
            default:
                return pVar;
        }
    }
}
