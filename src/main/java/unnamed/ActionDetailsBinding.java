/*
 * Finds each view of the action_details layout by id, in a fixed order, and keeps them as typed
 * final fields. inflate creates the layout and passes it to bind. bind stops at the first id it
 * cannot find and throws a NullPointerException with that id's resource name, so a layout change
 * that drops or renames one of these ids fails here rather than at first use.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.view.LoadingView;

/**
 * View binding of action_details: one queued action, its state and the buttons to send it again
 * or remove it.
 */
public final class ActionDetailsBinding implements ViewBinding {
    public final LinearLayout root;
    public final MaterialToolbar toolbar;
    public final TextView actionText;
    public final TextView statusText;
    public final TextView errorText;
    public final Button retryButton;
    public final Button deleteButton;
    public final LoadingView loadingView;

    public ActionDetailsBinding(LinearLayout root, MaterialToolbar toolbar, TextView actionText, TextView statusText,
            TextView errorText, Button retryButton, Button deleteButton, LoadingView loadingView) {
        this.root = root;
        this.toolbar = toolbar;
        this.actionText = actionText;
        this.statusText = statusText;
        this.errorText = errorText;
        this.retryButton = retryButton;
        this.deleteButton = deleteButton;
        this.loadingView = loadingView;
    }

    /**
     * Narrows the return type to LinearLayout so callers need no cast.
     */
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ActionDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Never attached during inflation, so view is the layout's own root even when
        // attachToParent is true; parent must then be non-null.
        View view = inflater.inflate(R.layout.action_details, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Order of lookups: toolbar, action_text, status_text, error_text, retry_button,
     * delete_button, loading_view; if error_text is absent, the three after it are never tried.
     */
    public static ActionDetailsBinding bind(View view) {
        // id holds the view being looked up, so the failure names the first missing one.
        int id;
        id = R.id.toolbar;
        MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
        if (toolbar == null) {
            throw missing(view, id);
        }
        id = R.id.action_text;
        TextView actionText = ViewBindings.findChildViewById(view, id);
        if (actionText == null) {
            throw missing(view, id);
        }
        id = R.id.status_text;
        TextView statusText = ViewBindings.findChildViewById(view, id);
        if (statusText == null) {
            throw missing(view, id);
        }
        id = R.id.error_text;
        TextView errorText = ViewBindings.findChildViewById(view, id);
        if (errorText == null) {
            throw missing(view, id);
        }
        id = R.id.retry_button;
        Button retryButton = ViewBindings.findChildViewById(view, id);
        if (retryButton == null) {
            throw missing(view, id);
        }
        id = R.id.delete_button;
        Button deleteButton = ViewBindings.findChildViewById(view, id);
        if (deleteButton == null) {
            throw missing(view, id);
        }
        id = R.id.loading_view;
        LoadingView loadingView = ViewBindings.findChildViewById(view, id);
        if (loadingView == null) {
            throw missing(view, id);
        }
        // Unchecked cast: action_details must have a LinearLayout at its top or this throws
        // ClassCastException.
        return new ActionDetailsBinding((LinearLayout) view, toolbar, actionText, statusText, errorText, retryButton,
                deleteButton, loadingView);
    }

    /**
     * Returns rather than throws, so each call site writes throw and the compiler sees that branch
     * end; getResourceName gives the full name, such as package:id/retry_button.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
