/*
 * Describes a shape by four corner treatments, four corner sizes and four edge treatments. Static
 * factories resolve a shape appearance style, with an optional overlay, and read its corner
 * families and sizes into a ShapeAppearanceBuilder. Per-corner values fall back to shared ones.
 * Copies with new corner sizes go through newBuilder and the builder's build. As a GradientFactory
 * it is stateless: every state lookup returns this same shape.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

public final class ShapeAppearanceHolder implements GradientFactory {
    public static final RelativeCornerSize HALF_CORNER_SIZE = new RelativeCornerSize(0.5f);

    public CornerTreatment topLeftCorner;
    public CornerTreatment topRightCorner;
    public CornerTreatment bottomRightCorner;
    public CornerTreatment bottomLeftCorner;

    public CornerSize topLeftCornerSize;
    public CornerSize topRightCornerSize;
    public CornerSize bottomRightCornerSize;
    public CornerSize bottomLeftCornerSize;

    public EdgeTreatment topEdge;
    public EdgeTreatment rightEdge;
    public EdgeTreatment bottomEdge;
    public EdgeTreatment leftEdge;

    /**
     * Defaults are rounded corners of size 0 with plain EdgeTreatment edges, which
     * isRectangleShape reports as a rectangle.
     */
    public ShapeAppearanceHolder() {
        topLeftCorner = new RoundedCornerTreatment();
        topRightCorner = new RoundedCornerTreatment();
        bottomRightCorner = new RoundedCornerTreatment();
        bottomLeftCorner = new RoundedCornerTreatment();
        topLeftCornerSize = new AbsoluteCornerSize(0.0f);
        topRightCornerSize = new AbsoluteCornerSize(0.0f);
        bottomRightCornerSize = new AbsoluteCornerSize(0.0f);
        bottomLeftCornerSize = new AbsoluteCornerSize(0.0f);
        topEdge = new EdgeTreatment(0);
        rightEdge = new EdgeTreatment(0);
        bottomEdge = new EdgeTreatment(0);
        leftEdge = new EdgeTreatment(0);
    }

    /**
     * Corner sizes the style does not set default to an absolute size of 0.
     */
    public static ShapeAppearanceBuilder fromStyleResource(Context context, int shapeAppearanceResId, int shapeAppearanceOverlayResId) {
        AbsoluteCornerSize absoluteCornerSize = new AbsoluteCornerSize(0.0f);
        Context wrapper = new ContextThemeWrapper(context, shapeAppearanceResId);
        // The overlay is optional, and 0 means none; applyStyle with force true lets the overlay
        // replace values the base style already set.
        if (shapeAppearanceOverlayResId != 0) {
            wrapper.getTheme().applyStyle(shapeAppearanceOverlayResId, true);
        }
        TypedArray typedArray = wrapper.obtainStyledAttributes(Styleables.ShapeAppearance);
        return readShapeAppearance(typedArray, absoluteCornerSize);
    }

    /**
     * Same as fromAttributesWithDefault with an absolute default corner size of 0.
     */
    public static ShapeAppearanceBuilder fromAttributes(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        return fromAttributesWithDefault(context, attributeSet, defStyleAttr, defStyleRes, new AbsoluteCornerSize(0.0f));
    }

    public static ShapeAppearanceBuilder fromAttributesWithDefault(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes, CornerSize defaultCornerSize) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, Styleables.MaterialShape, defStyleAttr, defStyleRes);
        // Only the style and overlay resource ids are read from the view attributes, each
        // defaulting to 0, so the array can be recycled before the theme is built.
        int shapeAppearanceResId = typedArray.getResourceId(0, 0);
        int shapeAppearanceOverlayResId = typedArray.getResourceId(1, 0);
        typedArray.recycle();
        Context wrapper = new ContextThemeWrapper(context, shapeAppearanceResId);
        if (shapeAppearanceOverlayResId != 0) {
            wrapper.getTheme().applyStyle(shapeAppearanceOverlayResId, true);
        }
        // The appearance attributes come from the themed wrapper, not from the AttributeSet.
        TypedArray appearanceTypedArray = wrapper.obtainStyledAttributes(Styleables.ShapeAppearance);
        return readShapeAppearance(appearanceTypedArray, defaultCornerSize);
    }

    /**
     * Takes ownership of typedArray and recycles it in the finally block, even if reading throws,
     * so callers must not use it afterwards. Edge treatments are not read here.
     */
    public static ShapeAppearanceBuilder readShapeAppearance(TypedArray typedArray, CornerSize defaultCornerSize) {
        try {
            // Each corner's family falls back to index 0, which itself defaults to 0. The corners
            // read index 3 (top left), 4 (top right), 2 (bottom right) and 1 (bottom left).
            int defaultCornerFamily = typedArray.getInt(0, 0);
            int cornerFamilyTopLeft = typedArray.getInt(3, defaultCornerFamily);
            int cornerFamilyTopRight = typedArray.getInt(4, defaultCornerFamily);
            int cornerFamilyBottomRight = typedArray.getInt(2, defaultCornerFamily);
            int cornerFamilyBottomLeft = typedArray.getInt(1, defaultCornerFamily);
            // Sizes cascade the same way: index 5 falls back to defaultCornerSize, and indices 8,
            // 9, 7 and 6 (top left, top right, bottom right, bottom left) fall back to index 5. If
            // only index 5 is set to 8dp and index 9 to 50%, three corners get 8dp in pixels and
            // the top right gets a relative 0.5.
            CornerSize cornerSize = readCornerSize(typedArray, 5, defaultCornerSize);
            CornerSize cornerSizeTopLeft = readCornerSize(typedArray, 8, cornerSize);
            CornerSize cornerSizeTopRight = readCornerSize(typedArray, 9, cornerSize);
            CornerSize cornerSizeBottomRight = readCornerSize(typedArray, 7, cornerSize);
            CornerSize cornerSizeBottomLeft = readCornerSize(typedArray, 6, cornerSize);

            ShapeAppearanceBuilder builder = new ShapeAppearanceBuilder();
            builder.topLeftCorner = ShapeUtils.createCornerTreatment(cornerFamilyTopLeft);
            builder.topLeftCornerSize = cornerSizeTopLeft;
            builder.topRightCorner = ShapeUtils.createCornerTreatment(cornerFamilyTopRight);
            builder.topRightCornerSize = cornerSizeTopRight;
            builder.bottomRightCorner = ShapeUtils.createCornerTreatment(cornerFamilyBottomRight);
            builder.bottomRightCornerSize = cornerSizeBottomRight;
            builder.bottomLeftCorner = ShapeUtils.createCornerTreatment(cornerFamilyBottomLeft);
            builder.bottomLeftCornerSize = cornerSizeBottomLeft;
            return builder;
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * Type 5 is read with complexToDimensionPixelSize into an absolute pixel size, and type 6 with
     * getFraction into a relative size. A missing value or any other type yields the default.
     */
    public static CornerSize readCornerSize(TypedArray typedArray, int index, CornerSize defaultCornerSize) {
        TypedValue typedValue = typedArray.peekValue(index);
        if (typedValue != null) {
            if (typedValue.type == 5) {
                return new AbsoluteCornerSize(TypedValue.complexToDimensionPixelSize(
                        typedValue.data, typedArray.getResources().getDisplayMetrics()));
            } else if (typedValue.type == 6) {
                // Base and parent base are both 1, so 50% and 50%p both give 0.5.
                return new RelativeCornerSize(typedValue.getFraction(1.0f, 1.0f));
            }
        }
        return defaultCornerSize;
    }

    @Override // unnamed.GradientFactory
    public final boolean isStateful() {
        return false;
    }

    /**
     * True only when every edge is exactly EdgeTreatment (a subclass fails), every corner is a
     * RoundedCornerTreatment, and all four sizes equal the top-left size for these bounds. For
     * example, absolute sizes 8, 8, 8 and 4 give false.
     */
    public final boolean isRectangleShape(RectF bounds) {
        boolean isEdgeRectangle = leftEdge.getClass().equals(EdgeTreatment.class) &&
                rightEdge.getClass().equals(EdgeTreatment.class) &&
                topEdge.getClass().equals(EdgeTreatment.class) &&
                bottomEdge.getClass().equals(EdgeTreatment.class);

        float topLeftSize = topLeftCornerSize.getCornerSize(bounds);
        boolean areCornersSameSize = (topRightCornerSize.getCornerSize(bounds) == topLeftSize) &&
                (bottomLeftCornerSize.getCornerSize(bounds) == topLeftSize) &&
                (bottomRightCornerSize.getCornerSize(bounds) == topLeftSize);

        boolean isCornerRounded = (topLeftCorner instanceof RoundedCornerTreatment) &&
                (topRightCorner instanceof RoundedCornerTreatment) &&
                (bottomRightCorner instanceof RoundedCornerTreatment) &&
                (bottomLeftCorner instanceof RoundedCornerTreatment);

        return isEdgeRectangle && areCornersSameSize && isCornerRounded;
    }

    /**
     * Copies field references, so the builder shares this shape's treatment and size objects.
     */
    public final ShapeAppearanceBuilder newBuilder() {
        ShapeAppearanceBuilder builder = new ShapeAppearanceBuilder(0);
        builder.topLeftCorner = topLeftCorner;
        builder.topRightCorner = topRightCorner;
        builder.bottomRightCorner = bottomRightCorner;
        builder.bottomLeftCorner = bottomLeftCorner;
        builder.topLeftCornerSize = topLeftCornerSize;
        builder.topRightCornerSize = topRightCornerSize;
        builder.bottomRightCornerSize = bottomRightCornerSize;
        builder.bottomLeftCornerSize = bottomLeftCornerSize;
        builder.topEdge = topEdge;
        builder.rightEdge = rightEdge;
        builder.bottomEdge = bottomEdge;
        builder.leftEdge = leftEdge;
        return builder;
    }

    @Override // unnamed.GradientFactory
    public final ShapeAppearanceHolder withCornerSize(float scale) {
        ShapeAppearanceBuilder builder = newBuilder();
        builder.setAllCornerSizes(scale);
        return builder.build();
    }

    @Override // unnamed.GradientFactory
    public final ShapeAppearanceHolder getShapeForState(int[] stateSet) {
        return this;
    }

    @Override // unnamed.GradientFactory
    public final ShapeAppearanceHolder[] getShapeAppearanceModels() {
        return new ShapeAppearanceHolder[]{this};
    }

    @Override // unnamed.GradientFactory
    public final ShapeAppearanceHolder getDefaultShape() {
        return this;
    }

    @Override // unnamed.GradientFactory
    public final ShapeAppearanceHolder withCornerSize(RelativeCornerSize cornerSize) {
        ShapeAppearanceBuilder builder = newBuilder();
        builder.topLeftCornerSize = cornerSize;
        builder.topRightCornerSize = cornerSize;
        builder.bottomRightCornerSize = cornerSize;
        builder.bottomLeftCornerSize = cornerSize;
        return builder.build();
    }

    @Override
    public final String toString() {
        return "[" + topLeftCornerSize + ", " + topRightCornerSize + ", " + bottomRightCornerSize + ", " + bottomLeftCornerSize + "]";
    }

    /**
     * Leaves every treatment, size and edge null, unlike the no-argument constructor; the int is
     * ignored.
     */
    public ShapeAppearanceHolder(int ignored) {}
}
