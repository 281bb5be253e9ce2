/*
 * Binds the loading row of the mod log list. inflate builds the FrameLayout root from
 * mod_logs_loading_item and passes it to the constructor, together with the progress bar looked up
 * by R.id.progress_bar. getRoot returns that root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import com.quarerix.summit.fdroid.R;

/** View binding of R.layout.mod_logs_loading_item: the row of a mod log page on its way. */
public final class LoadingRowViewHolder implements ViewBinding {
    public final FrameLayout root;
    public final ProgressBar progressBar;

    public LoadingRowViewHolder(FrameLayout root, ProgressBar progressBar) {
        this.root = root;
        this.progressBar = progressBar;
    }

    public static LoadingRowViewHolder inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false still lets parent supply layout params, and it
        // returns the row itself rather than parent.
        View view = inflater.inflate(R.layout.mod_logs_loading_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new LoadingRowViewHolder((FrameLayout) view, RequiredViews.require(view, R.id.progress_bar));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
