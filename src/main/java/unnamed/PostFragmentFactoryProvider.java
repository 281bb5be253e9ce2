/*
 * Supplies a yr6 factory for an add-or-edit-post fragment. f reads the lazily held owner; if that
 * owner is a gc2 whose e() returns non-null, that value is used. Otherwise f falls back to the
 * fragment's own e(). Both switch branches run the same steps, so id only decides which copy runs.
 */
package unnamed;

import com.quarerix.summit.lemmy.createOrEditPost.AddOrEditPostFragment;
import com.quarerix.summit.lemmy.createOrEditPost.Hilt_AddOrEditPostFragment;

public final class PostFragmentFactoryProvider implements w62 {
    public final int id;
    public final AddOrEditPostFragment fragment;
    public final p63 owner;

    public PostFragmentFactoryProvider(AddOrEditPostFragment addOrEditPostFragment, p63 lazyOwner, int i) {
        this.id = i;
        this.fragment = addOrEditPostFragment;
        this.owner = lazyOwner;
    }

    @Override
    public final Object f() {
        yr6 factory;
        switch (this.id) {
            case 0:
                Hilt_AddOrEditPostFragment hiltFragment = this.fragment;
                // The owner is read only when f runs, not at construction.
                cs6 storeOwner = (cs6) this.owner.getValue();
                gc2 factoryOwner = storeOwner instanceof gc2 ? (gc2) storeOwner : null;
                // A gc2 owner whose e() yields null still falls through to the fragment's factory.
                if (factoryOwner != null && (factory = factoryOwner.e()) != null) {
                    return factory;
                }
                yr6 defaultFactory = hiltFragment.e();
                return defaultFactory;
            default:
                Hilt_AddOrEditPostFragment hiltFragment2 = this.fragment;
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
