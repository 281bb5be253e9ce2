/*
 * SVG rect element node with x, y, width, height, rx and ry fields of type j; getNodeName always
 * returns "rect".
 */
package unnamed;

public final class SvgRect extends SvgGraphicsElement {
    public com.caverock.androidsvg.j x;
    public com.caverock.androidsvg.j y;
    public com.caverock.androidsvg.j width;
    public com.caverock.androidsvg.j height;
    public com.caverock.androidsvg.j rx;
    public com.caverock.androidsvg.j ry;

    @Override
    public final String getNodeName() {
        return "rect";
    }
}
