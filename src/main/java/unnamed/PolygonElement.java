/*
 * SVG shape type whose element name is the literal polygon.
 */
package unnamed;

public final class PolygonElement extends LinearSvgShape {
    @Override
    public final String getElementName() {
        return "polygon";
    }
}
