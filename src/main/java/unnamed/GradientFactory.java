/*
 * Interface for objects that build ShapeAppearanceHolder gradients from a value, colours or a
 * GradientSource and say whether flattening is needed.
 */
package unnamed;

public interface GradientFactory {
    ShapeAppearanceHolder create4ColorGradient2(float value);

    ShapeAppearanceHolder createBorderGradient(int[] colors);

    ShapeAppearanceHolder[] createGradients();

    ShapeAppearanceHolder createMedallionGradients();

    ShapeAppearanceHolder createSkinColorGradient(GradientSource source);

    boolean getNeedsFlattening();
}
