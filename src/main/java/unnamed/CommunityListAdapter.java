/*
 * Transition group that holds a fade with argument 2, a bounds transition and a fade with argument
 * 1, using ordering mode 1.
 */
package unnamed;

public final class CommunityListAdapter extends TransitionGroup {
    public CommunityListAdapter() {
        setOrdering(1);
        addTransition(new FadeTransition(2));
        addTransition(new BoundsTransition());
        addTransition(new FadeTransition(1));
    }
}
