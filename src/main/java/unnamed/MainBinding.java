package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarerix.summit.fdroid.R;

/**
 * View binding of fragment_main, the main fragment's layout: the host of the feed and the pages
 * opened from it.
 */
public final class MainBinding implements ViewBinding {
    public final FrameLayout root;
    public final FragmentContainerView mainContainer;

    public MainBinding(FrameLayout root, FragmentContainerView mainContainer) {
        this.root = root;
        this.mainContainer = mainContainer;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static MainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MainBinding bind(View rootView) {
        int id = R.id.main_container;
        FragmentContainerView mainContainer = ViewBindings.findChildViewById(rootView, id);
        if (mainContainer != null) {
            return new MainBinding((FrameLayout) rootView, mainContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
