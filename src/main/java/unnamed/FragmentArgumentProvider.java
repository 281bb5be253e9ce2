/*
 * Supplies a value from an AddOrEditCommentTemplateFragment. Kind 0 yields the bundle from the
 * fragment's s(), and any other kind yields the fragment itself.
 */
package unnamed;

import android.os.Bundle;

import com.quarerix.summit.drafts.addOrEditTemplate.AddOrEditCommentTemplateFragment;

public final class FragmentArgumentProvider implements ValueSupplier {
    public final int kind;
    public final AddOrEditCommentTemplateFragment fragment;

    public FragmentArgumentProvider(AddOrEditCommentTemplateFragment addOrEditCommentTemplateFragment, int i) {
        this.kind = i;
        this.fragment = addOrEditCommentTemplateFragment;
    }

    @Override
    public final Object get() {
        int i = kind;
        androidx.fragment.app.Fragment target = fragment;
        switch (i) {
            case 0:
                Bundle bundle = target.s();
                if (bundle != null) {
                    return bundle;
                }
                // A null bundle is reported through Logger2.fail with the fragment and message
                // parts; null is returned only if that call comes back normally.
                Logger2.fail(target, " has null arguments", "Fragment ");
                return null;
            default:
                return target;
        }
    }
}
