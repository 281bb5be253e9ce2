/*
 * Binds the votes list's footer row: inflate inflates votes_footer_item and fetches its progress
 * bar and text by id through RequiredViews.require, and getRoot returns the row so the list can
 * show it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.quarerix.summit.fdroid.R;

/** View binding of R.layout.votes_footer_item: more votes on their way, the end, or a failure. */
public final class FooterViewHolder implements ViewBinding {
    public final LinearLayout root;
    public final ProgressBar progressBar;
    public final TextView text;

    public FooterViewHolder(LinearLayout root, ProgressBar progressBar, TextView text) {
        this.root = root;
        this.progressBar = progressBar;
        this.text = text;
    }

    public static FooterViewHolder inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent only lends layout params; it must be non-null when attachToParent is true, since
        // the row is then added to it.
        View view = inflater.inflate(R.layout.votes_footer_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // The row's root must be a LinearLayout; progress bar and text follow the constructor's
        // parameter order.
        return new FooterViewHolder((LinearLayout) view,
                RequiredViews.require(view, R.id.progress_bar),
                RequiredViews.require(view, R.id.text));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
