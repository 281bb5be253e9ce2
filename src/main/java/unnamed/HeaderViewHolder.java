/*
 * Binds the votes header layout, whose root is itself the only view: inflate casts the inflated
 * root to TextView with no child lookups, and getRoot returns that TextView typed as such.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.quarerix.summit.fdroid.R;

/** View binding of R.layout.votes_header_item: the count of up- and downvotes above the votes. */
public final class HeaderViewHolder implements ViewBinding {
    public final TextView root;

    public HeaderViewHolder(TextView root) {
        this.root = root;
    }

    public static HeaderViewHolder inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.votes_header_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // Throws ClassCastException if the layout's root is not a TextView.
        return new HeaderViewHolder((TextView) view);
    }

    @Override
    public TextView getRoot() {
        return root;
    }
}
