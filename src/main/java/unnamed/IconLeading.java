package unnamed;

/**
 * A drawable resource shown before a menu row's title.
 */
public final class IconLeading extends Leading {
    public final int drawableRes;

    public IconLeading(int drawableRes) {
        this.drawableRes = drawableRes;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof IconLeading && ((IconLeading) other).drawableRes == drawableRes;
    }

    @Override
    public int hashCode() {
        return drawableRes;
    }
}
