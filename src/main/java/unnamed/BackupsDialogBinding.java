/*
 * Wraps the import_settings_from_backups layout. inflate creates the view tree and passes it to
 * bind, which finds the loading view, the recycler view and the toolbar among the root's children
 * and builds the binding, or throws a NullPointerException naming the first view it could not
 * find.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.MaterialToolbar;
import com.quarerix.summit.view.LoadingView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarerix.summit.fdroid.R;

/**
 * View binding for import_settings_from_backups: the list of settings backups kept on the device.
 */
public final class BackupsDialogBinding implements ViewBinding {
    public final LinearLayout root;
    public final LoadingView loadingView;
    public final RecyclerView recyclerView;
    public final MaterialToolbar toolbar;

    public BackupsDialogBinding(LinearLayout root, LoadingView loadingView, RecyclerView recyclerView, MaterialToolbar toolbar) {
        this.root = root;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    /**
     * Inflates without attaching, so the returned view is the layout's root, and adds it to parent
     * afterwards only when asked.
     */
    public static BackupsDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.import_settings_from_backups, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static BackupsDialogBinding bind(View view) {
        // id names the view being looked up, so the failure message names the first missing one.
        int id = R.id.loading_view;
        // findChildViewById returns null when no child of the root carries the id, and the nested
        // checks turn that null into the exception below.
        LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(view, R.id.loading_view);
        if (loadingView != null) {
            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_view);
            if (recyclerView != null) {
                id = R.id.toolbar;
                MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                if (toolbar != null) {
                    // The root itself must be a LinearLayout, or the cast throws
                    // ClassCastException.
                    return new BackupsDialogBinding((LinearLayout) view, loadingView, recyclerView, toolbar);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Narrows the return type, so callers get the LinearLayout without a cast.
     */
    @Override
    public LinearLayout getRoot() {
        return this.root;
    }
}
