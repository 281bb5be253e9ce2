package unnamed;

import android.view.View;
import androidx.viewbinding.ViewBindings;

/** The lookup the people area's view bindings share: a view the layout must hold, by id. */
public final class RequiredViews {
    private RequiredViews() {}

    /** The child of {@code root} with {@code id}; a layout without it is a programming error. */
    public static <T extends View> T require(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
