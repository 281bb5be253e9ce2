/*
 * Adapts two lists held by a TransitionNameSetter to a list diff. sourceViews is the old list and
 * sourceNames the new one, both indexed by position. For non-null pairs, identity, contents and
 * payload come from the itemsTheSame, contentsTheSame and changePayload functions reached through
 * targetNames' item callback. Null pairs are settled here.
 */
package unnamed;

public final class DiffCallback extends ListDiffCallback {
    /**
     * Holds both lists and the item callback. Every method reads through it at call time, so the
     * lists must not change while a diff runs.
     */
    public final TransitionNameSetter state;

    public DiffCallback(TransitionNameSetter rvState) {
        this.state = rvState;
    }

    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        TransitionNameSetter rvState = state;

        Object oldItem = rvState.sourceViews.get(oldItemPosition);
        Object newItem = rvState.sourceNames.get(newItemPosition);

        // Two nulls count as equal contents. A null against a non-null throws AssertionError,
        // because areItemsTheSame already reports such a pair as different items.
        if (oldItem != null && newItem != null) {
            return (Boolean) ((ItemCallbackAdapter) ((ListDiffHelper) rvState.targetNames).config.itemCallback).owner.contentsTheSame.invoke(oldItem, newItem);
        } else if (oldItem == null && newItem == null) {
            return true;
        } else {
            throw new AssertionError();
        }
    }

    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        TransitionNameSetter rvState = state;

        Object oldItem = rvState.sourceViews.get(oldItemPosition);
        Object newItem = rvState.sourceNames.get(newItemPosition);

        // Two nulls are the same item, and one null with one non-null item never is, so that pair
        // is never passed on to areContentsTheSame.
        if (oldItem != null && newItem != null) {
            return (Boolean) ((ItemCallbackAdapter) ((ListDiffHelper) rvState.targetNames).config.itemCallback).owner.itemsTheSame.invoke(oldItem, newItem);
        } else if (oldItem == null && newItem == null) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final Object getChangePayload(int oldItemPosition, int newItemPosition) {
        TransitionNameSetter rvState = state;

        Object oldItem = rvState.sourceViews.get(oldItemPosition);
        Object newItem = rvState.sourceNames.get(newItemPosition);

        // A payload is only produced for two non-null items; any pair containing null throws.
        if (oldItem != null && newItem != null) {
            return ((ItemCallbackAdapter) ((ListDiffHelper) rvState.targetNames).config.itemCallback).owner.changePayload.invoke(oldItem, newItem);
        } else {
            throw new AssertionError();
        }
    }

    @Override
    public final int getNewListSize() {
        // The new list's length comes from sourceNames and the old list's from sourceViews,
        // matching the lookups above.
        return state.sourceNames.size();
    }

    @Override
    public final int getOldListSize() {
        return state.sourceViews.size();
    }
}
