/*
 * A deferred back stack pop that passes its name, id and flags, with the two lists given to
 * execPop, to the fragment manager's X method.
 */
package unnamed;

import java.util.ArrayList;

public final class BackStackPopAction implements BackStackAction {
    public final androidx.fragment.app.FragmentManager manager;
    public final String name;
    public final int id;
    public final int flags;

    public BackStackPopAction(androidx.fragment.app.FragmentManager manager, String name, int id, int flags) {
        super();
        this.manager = manager;
        this.name = name;
        this.id = id;
        this.flags = flags;
    }

    @Override
    public final boolean execPop(ArrayList ie, ArrayList voidList) {
        androidx.fragment.app.Fragment parent = this.manager.A;
        // With a non-null parent, a negative id and a null name, the pop is first offered to
        // parent.t().W(-1, 0). If that returns true, false is returned and X is not called.
        if (parent == null || this.id >= 0 || this.name != null || !parent.t().W(-1, 0)) {

            int id = this.id;
            int flags = this.flags;

            return this.manager.X(ie, voidList, this.name, id, flags);
        }
        return false;
    }
}
