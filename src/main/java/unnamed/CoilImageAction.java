package unnamed;

import kotlin.Unit;

import android.view.View;
import android.widget.ImageView;

import java.io.File;

/**
 * Callback for the holder's preview image. Kind 0 receives a {@link File} and loads it into the
 * holder's image view; any other kind receives an error and hides that view.
 */
public final class CoilImageAction
        implements Transform {

    public final int kind;
    public final PreviewHolder holder;

    public CoilImageAction(
            PreviewHolder holder,
            int kind) {
        super();
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final Object apply(Object value) {
        // The kind chosen at construction picks the branch; the value passed to apply() is used
        // only by kind 0.
        int coil_state = this.kind;
        Unit unused = Unit.INSTANCE;
        final ImageView imageView = this.holder.imageView;
        switch (coil_state) {
            case 0 -> {
                // Kind 0 expects a File; any other value type fails this cast with
                // ClassCastException.
                File file = (File) value;
                final coil3.ImageLoader imageLoader =
                        ImageLoaders.get(imageView.getContext());
                final ImageRequestBuilder requestBuilder = new ImageRequestBuilder(imageView.getContext());
                requestBuilder.data = file;
                // The target is set on the builder before build(), so the built request carries
                // the image view as its target.
                ImageRequests.target(requestBuilder, imageView);
                imageLoader.a(requestBuilder.build());
            }

            default -> {
                imageView.setVisibility(View.GONE);
            }
        }
        // Unit is returned for every kind.
        return unused;
    }
}
