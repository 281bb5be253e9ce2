/*
 * Supplies a yr6 factory for the add-or-edit comment template fragment. f reads the lazy owner
 * when called and checks whether it is a gc2. If that owner's e() gives a non-null value, f
 * returns it; otherwise it returns the fragment's own e(). Both switch branches are identical, so
 * the id field changes which branch runs but never the result.
 */
package unnamed;

import com.quarerix.summit.drafts.addOrEditTemplate.AddOrEditCommentTemplateFragment;
import com.quarerix.summit.drafts.addOrEditTemplate.Hilt_AddOrEditCommentTemplateFragment;

public final class TemplateFragmentFactoryProvider implements w62 {
    public final int id;
    public final AddOrEditCommentTemplateFragment fragment;
    public final p63 owner;

    public TemplateFragmentFactoryProvider(AddOrEditCommentTemplateFragment addOrEditCommentTemplateFragment, p63 lazyOwner, int i) {
        this.id = i;
        this.fragment = addOrEditCommentTemplateFragment;
        this.owner = lazyOwner;
    }

    @Override
    public final Object f() {
        yr6 factory;
        switch (this.id) {
            case 0:
                Hilt_AddOrEditCommentTemplateFragment hiltFragment = this.fragment;
                // getValue is called on each run of f, not in the constructor.
                cs6 storeOwner = (cs6) this.owner.getValue();
                gc2 factoryOwner = storeOwner instanceof gc2 ? (gc2) storeOwner : null;
                // A null from the owner's e() is treated the same as having no gc2 owner.
                if (factoryOwner != null && (factory = factoryOwner.e()) != null) {
                    return factory;
                }
                yr6 defaultFactory = hiltFragment.e();
                return defaultFactory;
            default:
                Hilt_AddOrEditCommentTemplateFragment hiltFragment2 = this.fragment;
                cs6 storeOwner2 = (cs6) this.owner.getValue();
                gc2 factoryOwner2 = storeOwner2 instanceof gc2 ? (gc2) storeOwner2 : null;
                if (factoryOwner2 != null && (factory = factoryOwner2.e()) != null) {
                    return factory;
                }
                yr6 defaultFactory2 = hiltFragment2.e();
                return defaultFactory2;
        }
    }
}
