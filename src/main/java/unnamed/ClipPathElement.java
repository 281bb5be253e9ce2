/*
 * An SVG element node whose tag name is clipPath, carrying a nullable enabled flag.
 */
package unnamed;

public final class ClipPathElement extends BaseSvgElement implements AstNode {
    public Boolean enabled;

    @Override
    public final String getTagName() {
        return "clipPath";
    }
}
