/*
 * SVG node type named "svg", with four style slots for clip, fill, mask and stroke.
 */
package unnamed;

public final class SvgElement extends BaseTileState {
    public com.caverock.androidsvg.j clipStyle;
    public com.caverock.androidsvg.j fillStyle;
    public com.caverock.androidsvg.j maskStyle;
    public com.caverock.androidsvg.j strokeStyle;

    @Override
    public final String getNodeName() {
        return "svg";
    }
}
