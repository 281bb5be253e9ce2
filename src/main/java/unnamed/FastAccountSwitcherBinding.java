/*
 * Binds fast_account_switcher, whose root view doubles as the container for the account rows, so
 * both fields refer to one LinearLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.quarerix.summit.fdroid.R;

public final class FastAccountSwitcherBinding implements ViewBinding {
    public final LinearLayout root;
    /** Holds one row per account. */
    public final LinearLayout container;

    public FastAccountSwitcherBinding(LinearLayout root, LinearLayout container) {
        this.root = root;
        this.container = container;
    }

    public static FastAccountSwitcherBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fast_account_switcher, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FastAccountSwitcherBinding bind(View view) {
        // The same view is passed for root and container, so rows added to container become
        // children of the root; the view must be a LinearLayout.
        return new FastAccountSwitcherBinding((LinearLayout) view, (LinearLayout) view);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
