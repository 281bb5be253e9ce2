/*
 * Binds the mod log header layout: inflate creates it, optionally attaches it to parent, and
 * builds the binding from the LinearLayout root and two TextViews fetched through
 * RequiredViews.require, title first and body second. There is no separate bind method, so this
 * binding is only made from a fresh inflation.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.quarerix.summit.fdroid.R;

/** View binding of R.layout.mod_logs_header_item: the title row of the mod log. */
public final class HeaderRowViewHolder implements ViewBinding {
    public final LinearLayout root;
    public final TextView title;
    public final TextView body;

    public HeaderRowViewHolder(LinearLayout root, TextView title, TextView body) {
        this.root = root;
        this.title = title;
        this.body = body;
    }

    public static HeaderRowViewHolder inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the cast below applies to the layout root; attaching with
        // attachToParent true needs a non-null parent.
        View view = inflater.inflate(R.layout.mod_logs_header_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new HeaderRowViewHolder((LinearLayout) view,
                RequiredViews.require(view, R.id.title),
                RequiredViews.require(view, R.id.body));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
