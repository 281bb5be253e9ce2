/*
 * ViewBinding whose root view is the single ImageView passed to the constructor, with no other
 * bound views.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;

public final class ImageViewRootProvider implements ViewBinding {

    public final ImageView imageView;

    public ImageViewRootProvider(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final View getRoot() {
        return this.imageView;
    }
}
