/*
 * SVG element node of type solidColor that never has children and ignores accept.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class SolidColorBackground extends SvgElementNode implements SvgChildContainer {
    @Override
    public final List getChildren() {
        // A shared immutable empty list; children cannot be added through it.
        return Collections.EMPTY_LIST;
    }

    @Override
    public final void accept(SvgElement svgElement) {
    }

    @Override
    public final String getTypeName() {
        return "solidColor";
    }
}
