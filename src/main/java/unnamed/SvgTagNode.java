package unnamed;

/**
 * An lb5 node whose o() is always "svg", holding four mutable style slots.
 */
public final class SvgTagNode extends lb5 {
    public com.caverock.androidsvg.j clipStyle;
    public com.caverock.androidsvg.j fillStyle;
    public com.caverock.androidsvg.j markerStyle;
    public com.caverock.androidsvg.j strokeStyle;

    @Override
    public final String o() {
        return "svg";
    }
}
