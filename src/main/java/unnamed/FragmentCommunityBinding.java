package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.view.LoadingView;

/**
 * View binding of fragment_community, the feed of one community.
 */
public final class FragmentCommunityBinding implements ViewBinding {
    public final FrameLayout root;
    public final RecyclerView recyclerView;
    public final LoadingView loadingView;
    public final Button sortButton;
    public final Button listingButton;

    public FragmentCommunityBinding(FrameLayout root, RecyclerView recyclerView, LoadingView loadingView, Button sortButton,
            Button listingButton) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.loadingView = loadingView;
        this.sortButton = sortButton;
        this.listingButton = listingButton;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static FragmentCommunityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_community, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentCommunityBinding bind(View rootView) {
        int id = R.id.recycler_view;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView != null) {
            id = R.id.loading_view;
            LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView != null) {
                id = R.id.sort_button;
                Button sortButton = ViewBindings.findChildViewById(rootView, id);
                if (sortButton != null) {
                    id = R.id.listing_button;
                    Button listingButton = ViewBindings.findChildViewById(rootView, id);
                    if (listingButton != null) {
                        return new FragmentCommunityBinding((FrameLayout) rootView, recyclerView, loadingView, sortButton,
                                listingButton);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
