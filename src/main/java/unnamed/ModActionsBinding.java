/*
 * Binds the views of the moderator sheet to typed fields. inflate builds the layout and bind
 * fetches the title, loading view and content container through RequiredViews.require in that
 * order, after casting the root to LinearLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.view.LoadingView;

/** View binding of R.layout.mod_actions, the moderator sheet: its title, loading view and the list of actions. */
public final class ModActionsBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView title;
    public final LoadingView loadingView;
    public final LinearLayout content;

    public ModActionsBinding(LinearLayout root, TextView title, LoadingView loadingView, LinearLayout content) {
        this.root = root;
        this.title = title;
        this.loadingView = loadingView;
        this.content = content;
    }

    /**
     * Inflates with parent only for layout params, then adds to it when asked; a null parent is
     * allowed only when attachToParent is false.
     */
    public static ModActionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.mod_actions, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The root cast runs first, before the three child lookups, because Java evaluates arguments
     * left to right.
     */
    public static ModActionsBinding bind(View view) {
        return new ModActionsBinding((LinearLayout) view,
                RequiredViews.require(view, R.id.title),
                RequiredViews.require(view, R.id.loading_view),
                RequiredViews.require(view, R.id.content));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
