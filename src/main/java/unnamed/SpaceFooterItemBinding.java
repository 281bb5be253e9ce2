/*
 * View binding for a footer layout whose root view is a single Space. inflate always inflates
 * without attaching, then adds the view to the parent itself when asked, and finally binds it.
 * bind rejects a null view and casts the view to Space.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.viewbinding.ViewBinding;

import com.quarerix.summit.fdroid.R;

public final class SpaceFooterItemBinding implements ViewBinding {
    public final Space space;

    public SpaceFooterItemBinding(Space space) {
        this.space = space;
    }

    public static SpaceFooterItemBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new SpaceFooterItemBinding((Space) view);
    }

    public static SpaceFooterItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View viewInflate = layoutInflater.inflate(R.layout.generic_space_footer_item, viewGroup, false);
        // When z is true, viewGroup must be non-null, otherwise addView throws.
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @Override
    public final View getRoot() {
        return this.space;
    }
}
