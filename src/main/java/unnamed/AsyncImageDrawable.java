package unnamed;

import io.noties.markwon.image.AsyncDrawable;
import io.noties.markwon.image.ImageSize;
import io.noties.markwon.image.ImageSizeResolver;

import java.util.ArrayList;

/**
 * The drawable of an image in rendered markdown: Markwon's AsyncDrawable that also keeps the
 * image's title (a custom emoji's title says "emoji") and the width of the text it is drawn in,
 * known from its first draw on. Callbacks added while that width is unknown are told once it is.
 */
public class AsyncImageDrawable extends AsyncDrawable {
    public final String source;
    public final String title;
    public int width;
    public final ArrayList<InvalidateCallback> callbacks = new ArrayList<>();

    public AsyncImageDrawable(String source, String title, DrawableLoader loader, ImageSizeResolver sizeResolver, ImageSize imageSize) {
        super(source, loader, sizeResolver, imageSize);
        this.source = source;
        this.title = title;
    }

    @Override
    public void initWithKnownDimensions(int width, float textSize) {
        super.initWithKnownDimensions(width, textSize);
        this.width = width;
        if (width > 0) {
            for (InvalidateCallback callback : new ArrayList<>(callbacks)) {
                callback.onWidthKnown(this);
            }
        }
    }
}
