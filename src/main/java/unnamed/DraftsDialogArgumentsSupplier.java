/*
 * Supplies, from a drafts dialog fragment, its arguments Bundle when the selector is 0 and the
 * fragment itself for any other selector.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.quarerix.summit.drafts.drafts.DraftsDialogFragment;

public final class DraftsDialogArgumentsSupplier implements ValueSupplier {
    public final int selector;
    public final DraftsDialogFragment fragment;
    public DraftsDialogArgumentsSupplier(DraftsDialogFragment draftsDialogFragment, int i) {
        this.selector = i;
        this.fragment = draftsDialogFragment;
    }
    @Override
    public final Object get() {
        int i = this.selector;
        Fragment fragment = this.fragment;
        switch (i) {
            case 0:
                Bundle bundle = fragment.getArguments();
                // Missing arguments are reported through Logger2.fail with the fragment and a null
                // arguments text; if that call returns, get returns null.
                if (bundle == null) {
                    Logger2.fail(fragment, " has null arguments", "Fragment ");
                    bundle = null;
                }
                return bundle;
            default:
                return fragment;
        }
    }
}
