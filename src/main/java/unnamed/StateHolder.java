/*
 * Wraps a LazyFeatureProvider as a UI model with no further behavior.
 */
package unnamed;

public final class StateHolder implements UiModel {
    public final LazyFeatureProvider provider;

    public StateHolder(LazyFeatureProvider state) {
        this.provider = state;
    }
}
