/*
 * Binds the image_viewer layout's FrameLayout root and its four children; it inflates with no
 * parent, so the caller adds the root to a window or container itself.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.view.GalleryImageView;

/** View binding of image_viewer: the zoomable image, its progress and error, and the toolbar. */
public final class ImageViewerBinding implements ViewBinding {
    public final FrameLayout root;
    public final GalleryImageView imageView;
    public final ProgressBar progressBar;
    public final TextView errorText;
    public final MaterialToolbar toolbar;

    public ImageViewerBinding(FrameLayout root, GalleryImageView imageView, ProgressBar progressBar,
            TextView errorText, MaterialToolbar toolbar) {
        this.root = root;
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.errorText = errorText;
        this.toolbar = toolbar;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static ImageViewerBinding inflate(LayoutInflater inflater) {
        // With a null parent the inflater gives the root no layout parameters from a parent;
        // whoever adds it to a container supplies them.
        return bind(inflater.inflate(R.layout.image_viewer, null, false));
    }

    public static ImageViewerBinding bind(View view) {
        // Lookups run image_view, progress_bar, error_text, toolbar; id is updated before each so
        // the thrown message names the first that is absent, and later ones are not searched.
        int id = R.id.image_view;
        GalleryImageView imageView = ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
            if (progressBar != null) {
                id = R.id.error_text;
                TextView errorText = ViewBindings.findChildViewById(view, id);
                if (errorText != null) {
                    id = R.id.toolbar;
                    MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
                    if (toolbar != null) {
                        // The root must be a FrameLayout, or this cast throws ClassCastException.
                        return new ImageViewerBinding((FrameLayout) view, imageView, progressBar, errorText, toolbar);
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
