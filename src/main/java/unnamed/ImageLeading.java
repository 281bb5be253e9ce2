package unnamed;

import java.util.Objects;

/**
 * An image (an avatar or a community icon) loaded from imageUrl of instance and shown before a
 * menu row's title.
 */
public final class ImageLeading extends Leading {
    public final String imageUrl;
    public final String instance;

    public ImageLeading(String imageUrl, String instance) {
        this.imageUrl = imageUrl;
        this.instance = instance;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ImageLeading)) {
            return false;
        }
        ImageLeading leading = (ImageLeading) other;
        return Objects.equals(imageUrl, leading.imageUrl) && Objects.equals(instance, leading.instance);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(imageUrl) * 31 + Objects.hashCode(instance);
    }
}
