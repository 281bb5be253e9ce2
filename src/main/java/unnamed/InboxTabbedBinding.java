/*
 * Binds the inbox_tabbed layout: a FrameLayout root holding two FragmentContainerViews, one for
 * the inbox and one for details, each found by its id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import com.quarerix.summit.fdroid.R;

public final class InboxTabbedBinding implements ViewBinding {
    public final FrameLayout root;
    public final FragmentContainerView inboxContainer;
    public final FragmentContainerView detailsContainer;

    public InboxTabbedBinding(FrameLayout root, FragmentContainerView inboxContainer, FragmentContainerView detailsContainer) {
        this.root = root;
        this.inboxContainer = inboxContainer;
        this.detailsContainer = detailsContainer;
    }

    public static InboxTabbedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent supplies the root's layout parameters; the root is added to it only when
        // attachToParent is true, so parent may be null only when that flag is false.
        View view = inflater.inflate(R.layout.inbox_tabbed, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static InboxTabbedBinding bind(View view) {
        // The root is cast to FrameLayout before the two lookups run, inbox_container and then
        // details_container.
        return new InboxTabbedBinding((FrameLayout) view,
                RequiredViews.require(view, R.id.inbox_container),
                RequiredViews.require(view, R.id.details_container));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
