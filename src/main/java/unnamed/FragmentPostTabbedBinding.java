/*
 * Binds the tabbed post screen's layout: a FrameLayout root whose one required child is the
 * FragmentContainerView with id post_tabbed_container. inflate builds the tree and always passes
 * it to bind, which looks up that container and throws NullPointerException naming its id when it
 * is absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quarerix.summit.fdroid.R;

public final class FragmentPostTabbedBinding implements ViewBinding {
    public final FrameLayout root;
    public final FragmentContainerView container;

    public FragmentPostTabbedBinding(FrameLayout root, FragmentContainerView container) {
        this.root = root;
        this.container = container;
    }

    public static FragmentPostTabbedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the layout root; with attachToParent true it is
        // added afterwards, which needs a non-null parent.
        View view = inflater.inflate(R.layout.fragment_post_tabbed, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FragmentPostTabbedBinding bind(View view) {
        // id always holds the view being looked up, so the failure names the first missing one.
        int id;
        id = R.id.post_tabbed_container;
        FragmentContainerView container = ViewBindings.findChildViewById(view, id);
        if (container == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // Casting the root to FrameLayout throws ClassCastException if the layout's root is some
        // other view type.
        return new FragmentPostTabbedBinding((FrameLayout) view, container);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
