/*
 * SVG use element: reports its name as use and keeps a reference string plus x, y, width and
 * height.
 */
package unnamed;

public final class UseElement extends BaseSvgElement {
    public String reference;
    public com.caverock.androidsvg.j x;
    public com.caverock.androidsvg.j y;
    public com.caverock.androidsvg.j width;
    public com.caverock.androidsvg.j height;

    @Override
    public final String getElementName() {
        return "use";
    }
}
