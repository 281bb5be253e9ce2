/*
 * Abstract base with three constructors that fill the same three fields with different kinds of
 * objects. The first takes a layout manager, adds a fresh Rect and sets mode to Integer.MIN_VALUE.
 * The second takes a name, value and extra string, and the third takes a state owner, adds a new
 * StateMap and sets mode 0. The static factory maps orientation 0 and 1 to DirectionalHelper
 * instances and rejects any other value. The abstract methods measure views along the main and
 * cross axes, report bounds, padding and space, offset children, and provide hooks taking a
 * FilterHolder plus result creation.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

public abstract class OrientationHelper
{

    /**
     * Typed as Object because the constructors store a layout manager, a name string or a state
     * owner here.
     */
    public final Object layoutManager;

    /**
     * Starts at Integer.MIN_VALUE with the layout-manager constructor, at 0 with the state-owner
     * constructor, and at the given value otherwise.
     */
    public int mode;

    /**
     * Holds a Rect, an extra string or a StateMap, depending on which constructor ran.
     */
    public final Object tmpRect;


    public static OrientationHelper createOrientationHelper(RecyclerLayoutManager layoutManager, int orientation) {
        // Orientations 0 and 1 each get a DirectionalHelper carrying the same code; any other
        // value raises an illegal-argument error.
        if(orientation != 0) {
            if(orientation != 1) {
                CompatibilityHelper.throwIllegalArgument("invalid orientation");
                return null;
            }
            return new DirectionalHelper(layoutManager, 1);
        } else {
            return new DirectionalHelper(layoutManager, 0);
        }
    }

    public OrientationHelper(RecyclerLayoutManager layoutManager) {
        super();
        this.mode = Integer.MIN_VALUE;
        Rect rect = new Rect();
        this.tmpRect = rect;
        this.layoutManager = layoutManager;
    }

    public abstract void attach(FilterHolder holder);

    public abstract void detach(FilterHolder holder);

    public abstract int getEndOf(View view);

    public abstract int getSizeOf(View view);

    public abstract int getCrossSizeOf(View view);

    public abstract int getStartOf(View view);

    public abstract int getEnd();

    public abstract int getEndAfterPadding();

    public abstract int getEndPadding();

    public abstract int getLayoutMode();

    public abstract int getCrossMode();

    public abstract int getStartAfterPadding();

    public abstract int getTotalSpace();

    public abstract int getVisibleEndOf(View view);

    public abstract int getVisibleStartOf(View view);

    public abstract void offsetChildren(int amount);

    public abstract void prepare(FilterHolder holder);

    public abstract void release(FilterHolder holder);

    public abstract void start(FilterHolder holder);

    public abstract void stop(FilterHolder holder);

    public abstract FilterResult createResult(FilterHolder holder);

    public OrientationHelper(String name, int value, String extra) {
        super();
        this.mode = value;
        this.layoutManager = name;
        this.tmpRect = extra;
    }

    public OrientationHelper(StateOwner owner) {
        super();
        this.mode = 0;
        StateMap state = new StateMap();
        this.tmpRect = state;
        this.layoutManager = owner;
    }
}
