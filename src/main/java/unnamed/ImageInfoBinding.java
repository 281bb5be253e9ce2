/*
 * Binds the image_info layout's root and its five child views into one object, either by inflating
 * the layout or by binding a view that is already inflated; bind looks the children up in a fixed
 * order and stops at the first one missing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarerix.summit.fdroid.R;

/** View binding of image_info: the image's link, its facts, and progress, error and retry. */
public final class ImageInfoBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView url;
    public final TextView info;
    public final ProgressBar progressBar;
    public final TextView errorText;
    public final Button retryButton;

    public ImageInfoBinding(LinearLayout root, TextView url, TextView info, ProgressBar progressBar,
            TextView errorText, Button retryButton) {
        this.root = root;
        this.url = url;
        this.info = info;
        this.progressBar = progressBar;
        this.errorText = errorText;
        this.retryButton = retryButton;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ImageInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach false so the root's layout parameters come from it, and
        // attaching is left to the next step; a true attachToParent therefore needs a non-null
        // parent.
        View view = inflater.inflate(R.layout.image_info, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ImageInfoBinding bind(View view) {
        // id always holds the id being looked up, so if any lookup returns null the exception
        // below names that one; for example, a layout without progress_bar fails naming
        // progress_bar even though url and info were found.
        int id = R.id.url;
        TextView url = ViewBindings.findChildViewById(view, id);
        if (url != null) {
            id = R.id.info;
            TextView info = ViewBindings.findChildViewById(view, id);
            if (info != null) {
                id = R.id.progress_bar;
                ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
                if (progressBar != null) {
                    id = R.id.error_text;
                    TextView errorText = ViewBindings.findChildViewById(view, id);
                    if (errorText != null) {
                        id = R.id.retry_button;
                        Button retryButton = ViewBindings.findChildViewById(view, id);
                        if (retryButton != null) {
                            // The root is cast to LinearLayout, so binding a view of another type
                            // throws ClassCastException.
                            return new ImageInfoBinding((LinearLayout) view, url, info, progressBar, errorText, retryButton);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
