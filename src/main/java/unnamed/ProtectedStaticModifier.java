/*
 * Singleton visibility modifier that displays as protected with a protected static marker comment
 * and normalizes to the plain protected modifier.
 */
package unnamed;

public final class ProtectedStaticModifier extends VisibilityModifier {
    public static final ProtectedStaticModifier PROTECTED_STATIC = new ProtectedStaticModifier("protected_static", true);

    public ProtectedStaticModifier(String keyword, boolean binary) {
        super(keyword, binary);
    }

    @Override
    public final String displayName() {
        return "protected/*protected static*/";
    }

    @Override
    public final VisibilityModifier normalize() {
        return ProtectedModifier.PROTECTED;
    }
}
