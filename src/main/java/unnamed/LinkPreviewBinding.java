/*
 * Binds the link preview card: inflate creates the layout and may attach it, and bind looks up its
 * eight required children (progress bar, image, error text, site, title, description, link text
 * and open button) in that order. On the first one missing it throws a NullPointerException naming
 * its resource, so a partly built binding is never returned.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarerix.summit.fdroid.R;

/**
 * View binding of link_preview: the linked page's image (or why there is none), site, title,
 * description and link, and the button that opens it.
 */
public final class LinkPreviewBinding implements ViewBinding {
    public final LinearLayout root;
    public final ProgressBar progressBar;
    public final ImageView image;
    public final TextView errorText;
    public final TextView site;
    public final TextView title;
    public final TextView description;
    public final TextView url;
    public final Button openButton;

    public LinkPreviewBinding(LinearLayout root, ProgressBar progressBar, ImageView image, TextView errorText, TextView site, TextView title, TextView description, TextView url, Button openButton) {
        this.root = root;
        this.progressBar = progressBar;
        this.image = image;
        this.errorText = errorText;
        this.site = site;
        this.title = title;
        this.description = description;
        this.url = url;
        this.openButton = openButton;
    }

    /**
     * Declares LinearLayout as the return type, narrower than ViewBinding's View, so callers get
     * the root as a LinearLayout without casting.
     */
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * parent supplies layout params even when attachToParent is false, and it must be non-null
     * when attachToParent is true.
     */
    public static LinkPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.link_preview, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Also usable on a view inflated elsewhere, as long as it holds every required id and its root
     * is a LinearLayout.
     */
    public static LinkPreviewBinding bind(View view) {
        // id is updated before each lookup, so it always names the view being searched for; if the
        // site text is absent, for example, the lookups stop there and the message carries the
        // resource name of R.id.site.
        int id = R.id.progress_bar;
        ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
        if (progressBar != null) {
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(view, id);
            if (image != null) {
                id = R.id.error_text;
                TextView errorText = ViewBindings.findChildViewById(view, id);
                if (errorText != null) {
                    id = R.id.site;
                    TextView site = ViewBindings.findChildViewById(view, id);
                    if (site != null) {
                        id = R.id.title;
                        TextView title = ViewBindings.findChildViewById(view, id);
                        if (title != null) {
                            id = R.id.description;
                            TextView description = ViewBindings.findChildViewById(view, id);
                            if (description != null) {
                                id = R.id.url;
                                TextView url = ViewBindings.findChildViewById(view, id);
                                if (url != null) {
                                    id = R.id.open_button;
                                    Button openButton = ViewBindings.findChildViewById(view, id);
                                    if (openButton != null) {
                                        return new LinkPreviewBinding((LinearLayout) view, progressBar, image, errorText, site, title, description, url, openButton);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup has returned null, with id still set to that view's id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
