/*
 * Pairs a BaseFragment with an integer position, both fixed at construction.
 */
package unnamed;

import com.quarerix.summit.util.BaseFragment;

public final class FragmentPosition {
    public final int position;

    public final BaseFragment fragment;

    public FragmentPosition(BaseFragment baseFragment, int i) {
        this.position = i;
        this.fragment = baseFragment;
    }
}
