/*
 * Supplies the search fragment's arguments bundle for type 0, or the fragment itself for any other
 * type.
 */
package unnamed;

import android.os.Bundle;

import com.quarerix.summit.lemmy.search.SearchTabbedFragment;

public final class SearchArgumentsProvider implements ValueSupplier {
    public final int type;
    public final SearchTabbedFragment fragment;

    public SearchArgumentsProvider(SearchTabbedFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object get() {
        switch (this.type) {
            case 0:
                Bundle bundle = this.fragment.getArguments();
                // Null arguments are passed to Logger2.fail with a message naming the fragment; if
                // that call returns, the result is null.
                if (bundle == null) {
                    Logger2.fail(this.fragment, " has null arguments", "Fragment ");
                    bundle = null;
                }
                return bundle;
            default:
                return this.fragment;
        }
    }
}
