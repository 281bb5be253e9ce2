/*
 * Wraps the default app chooser's footer row, whose layout is a single TextView, so the binding
 * holds only its root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.quarerix.summit.fdroid.R;

/** View binding of R.layout.default_app_footer: the row that leaves the choice to the system. */
public final class ResolveFooterViewHolder implements ViewBinding {
    public final TextView root;

    public ResolveFooterViewHolder(TextView root) {
        this.root = root;
    }

    public static ResolveFooterViewHolder inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.default_app_footer, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // No child lookups: the inflated root itself is the text, and a layout whose root is not a
        // TextView fails this cast.
        return new ResolveFooterViewHolder((TextView) view);
    }

    @Override
    public TextView getRoot() {
        return root;
    }
}
